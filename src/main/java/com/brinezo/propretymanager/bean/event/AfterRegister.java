/*
 * Event carrying the login name of an account that has just been registered.
 */
package com.brinezo.propretymanager.bean.event;

/**
 * 注册成功
 */
public class AfterRegister {
    private String loginName;

    public AfterRegister(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return loginName;
    }
}
