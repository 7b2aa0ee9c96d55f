/*
 * Holds an image and title; loadPopupItems leaves the image empty.
 */
package com.zaltanix.buydiscounts.entity.ui;

public class PopupItem {

    public String image;
    public String title;
}
