/*
 * Event carrying the mobile number whose password was just reset.
 */
package com.brinezo.propretymanager.bean.event;

/**
 * 重置密码成功
 */
public class AfterResetPassword {
    private String mobile;

    public AfterResetPassword(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
