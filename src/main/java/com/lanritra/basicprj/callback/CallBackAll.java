/*
 * Callbacks from the channel to the core; loginSuccess also fires again when the platform itself
 * switches account.
 */
package com.lanritra.basicprj.callback;

import com.lanritra.basicprj.bean.CsdkLoginBean;

/**
 * 渠道结果回调给SDK核心
 */
public interface CallBackAll {

    void authSuccess();

    void loginSuccess(CsdkLoginBean bean);

    void logoutSuccess();

    void paySuccess(String msg);

    void exit();
}
