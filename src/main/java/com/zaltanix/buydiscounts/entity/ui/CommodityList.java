/*
 * Holds one commodity's url, title, price, sales, coupon and time as strings.
 */
package com.zaltanix.buydiscounts.entity.ui;

public class CommodityList {
    public String url;

    public String title;

    public String price;

    public String sales_volume;

    public String coupon;

    public String time;
}
