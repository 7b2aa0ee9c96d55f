package com.zaltanix.buydiscounts.entity.bean;

/**
 * Response wrapper for the latest promotion of a type: a code, a message and the promotion.
 */
public class Promotion {

    /**
     * Only the code and message are kept in this wrapper.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
