package com.zaltanix.buydiscounts.entity.bean;

import java.util.List;

/**
 * Response wrapper for the columns of one column type: a code, a message and the columns.
 */
public class HomeData {

    private int code;
    private String msg;
    /**
     * This stays null unless a value is set, and nothing in this class sets it.
     */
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

    /**
     * One column: its id and name, a cover picture and title, a link, and the click action that
     * says what a tap opens.
     */
    public static class DataBean {
        /**
         * Getter names repeat the snake_case field names.
         */
        private int column_id;
        private String column_name;
        private String cover;
        private String title;
        private String link;
        private int click_action;

        public int getColumn_id() {
            return column_id;
        }

        public String getColumn_name() {
            return column_name;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public int getClick_action() {
            return click_action;
        }
    }
}
