package com.zaltanix.buydiscounts.entity.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Response wrapper for the signed-in user: a code, a message and the user, which is cached
 * through LitePal.
 */
public class WeChat {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The user: the token the server issued, the phone, and the WeChat name and picture.
     */
    public static class DataBean extends LitePalSupport {
        /**
         * Stored as a LitePal row. LoginActivity clears all rows before saving, so a phone login
         * leaves exactly one cached user.
         */
        private String token;
        private String phone;
        private String user_name;
        private String head_imgurl;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getHead_imgurl() {
            return head_imgurl;
        }
    }
}
