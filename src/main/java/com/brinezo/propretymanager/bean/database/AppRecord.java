/*
 * LitePal table row holding the saved login name, the stored password text and the start point of
 * the verification-code countdown; extending DataSupport lets instances be saved and queried
 * directly.
 */
package com.brinezo.propretymanager.bean.database;

import org.litepal.crud.DataSupport;

/**
 * 本机保存的登录信息（密码为EncryptUtil加密后的文本）和获取验证码的倒计时起点
 */
public class AppRecord extends DataSupport {

    private String loginName;
    private String password;
    /**
     * A long with no unit stated here; it stays 0 until set.
     */
    private long lastGetValidateCodeCountDown;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getLastGetValidateCodeCountDown() {
        return lastGetValidateCodeCountDown;
    }

    public void setLastGetValidateCodeCountDown(long lastGetValidateCodeCountDown) {
        this.lastGetValidateCodeCountDown = lastGetValidateCodeCountDown;
    }
}
