/*
 * Turns an HTTP status code into a short Chinese message for the user, and supplies a separate
 * fixed message for connection failures. Both are static, so callers use them without an instance.
 */
package com.zaltanix.buydiscounts.presenter.api;

/**
 * API请求错误判断
 */
public class HttpErrors {
    public static final int BAD_REQUEST = 400;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int SERVICE_UNAVAILABLE = 503;

    /**
     * A switch gives each of 400, 403, 404, 500 and 503 its own message. Every other code,
     * including success codes, gets the generic default message.
     */
    public static String getErrorMessage(int statusCode) {
        String errorMessage;
        switch (statusCode) {
            case BAD_REQUEST:
                errorMessage = "请求格式出错啦～";
                break;
            case FORBIDDEN:
                errorMessage = "请求被拒绝啦～";
                break;
            case NOT_FOUND:
                errorMessage = "请求的地址有错误～";
                break;
            case INTERNAL_SERVER_ERROR:
                errorMessage = "服务器开小差啦～";
                break;
            case SERVICE_UNAVAILABLE:
                errorMessage = "服务器已经爆了～";
                break;
            default:
                errorMessage = "请求出了点小差错～";
        }
        return errorMessage;
    }

    /**
     * Returns a fixed message and takes no status code, so it suits failures where no response
     * code is available.
     */
    public static String getConnectionErrorMessage() {
        return "连接错误";
    }
}
