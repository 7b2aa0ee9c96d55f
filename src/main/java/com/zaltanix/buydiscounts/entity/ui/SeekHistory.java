/*
 * Holds one history record: numeric id, name and time text.
 */
package com.zaltanix.buydiscounts.entity.ui;

public class SeekHistory {
    public int id;
    public String name;
    public String time;
}
