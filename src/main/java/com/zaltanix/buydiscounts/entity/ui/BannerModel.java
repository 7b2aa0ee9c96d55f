/*
 * Holds index-aligned lists of banner image URLs and captions.
 */
package com.zaltanix.buydiscounts.entity.ui;

import java.util.ArrayList;
import java.util.List;

public class BannerModel {
    public List<String> imgs = new ArrayList<>();

    public List<String> tips = new ArrayList<>();
}
