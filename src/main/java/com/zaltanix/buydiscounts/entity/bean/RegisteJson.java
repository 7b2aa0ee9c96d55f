package com.zaltanix.buydiscounts.entity.bean;

/**
 * Response wrapper for a sent SMS code: a code and a message.
 */
public class RegisteJson {

    /**
     * Only the code and message are kept for the sent code.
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
