package com.zaltanix.buydiscounts.entity.bean;

/**
 * Response wrapper for signing out: a code and a message.
 */
public class Exit {

    /**
     * There are no setters, and nothing in this class writes the code or message.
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
