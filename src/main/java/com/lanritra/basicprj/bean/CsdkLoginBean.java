/*
 * Plain holder for a channel login result: a token plus two account identifiers, filled by the
 * channel side and passed to CallBackAll.loginSuccess, with no checks on any value.
 */
package com.lanritra.basicprj.bean;

/**
 * 渠道登录结果
 */
public class CsdkLoginBean {
    private String token;
    private String openId;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
