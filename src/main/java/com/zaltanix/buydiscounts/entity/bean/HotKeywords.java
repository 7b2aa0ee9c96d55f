/*
 * Holds a parsed hot-keyword response: a status code, a message and a list of entries, each
 * carrying a single keyword string.
 */
package com.zaltanix.buydiscounts.entity.bean;

import java.util.List;

/**
 * Response wrapper for the hot search keywords.
 */
public class HotKeywords {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
