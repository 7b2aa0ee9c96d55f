/*
 * LitePal-saveable record holding one title in a public field.
 */
package com.zaltanix.buydiscounts.entity.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 单个类目
 */
public class StringList extends LitePalSupport {
    public String title;
}
