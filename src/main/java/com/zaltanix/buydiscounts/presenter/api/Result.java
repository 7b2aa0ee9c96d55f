/*
 * Generic server envelope with a numeric code, a message and a typed payload. Code 0 means success
 * and 403 means forbidden, and isListData is true only when data is a non-null List.
 */
package com.zaltanix.buydiscounts.presenter.api;

import java.util.List;

/**
 * 网络请求统一响应实体类
 */
public class Result<T> {

    public int code;
    public String message;

    public T data;

    public boolean isForbidden() {
        return code == 403;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isListData() {
        return data != null && data instanceof List;
    }

}
