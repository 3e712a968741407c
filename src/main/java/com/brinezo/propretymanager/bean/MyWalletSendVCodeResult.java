/*
 * Holds the response to sending a registration verification code: corp_serno and sms_send_no.
 */
package com.brinezo.propretymanager.bean;

/**
 * 发送默认注册验证码返回结果
 * */
public class MyWalletSendVCodeResult {

    /**
     * corp_serno : 06fd08b277bfc6d5d9ea116072208f01
     */

    private String corp_serno;
    /**
     * sms_send_no is spelled in snake_case here but smsSendNo in other wallet results, so code
     * copying between them maps names explicitly.
     */
    private String sms_send_no;

    public String getCorp_serno() {
        return corp_serno;
    }

    public void setCorp_serno(String corp_serno) {
        this.corp_serno = corp_serno;
    }

    public String getSms_send_no() {
        return sms_send_no;
    }

    public void setSms_send_no(String sms_send_no) {
        this.sms_send_no = sms_send_no;
    }
}
