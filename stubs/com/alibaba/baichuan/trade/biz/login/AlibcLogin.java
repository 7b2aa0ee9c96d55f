/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry). Sign-in and sign-out answer success, unless a test has called setFailing(true).
 */
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();
    private boolean failing;

    public static AlibcLogin getInstance() {
        return instance;
    }

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void showLogin(AlibcLoginCallback callback) {
        answer(callback);
    }

    public void logout(AlibcLoginCallback callback) {
        answer(callback);
    }

    private void answer(AlibcLoginCallback callback) {
        if (failing) {
            callback.onFailure(-1, "login failed");
        } else {
            callback.onSuccess(0);
        }
    }
}
