/*
 * Holds the response of binding a new card: corp_serno, event_no and smsSendNo, each stored and
 * returned unchanged.
 */
package com.brinezo.propretymanager.bean;

/**
 * 注册补登静默修改账户手机号 绑定锁网银行
 */

public class MyWalletBindNewCardResult {

    /**
     * corp_serno here is spelled differently from corpSerno in the access result classes, so
     * moving values between them means mapping each getter to its setter by hand.
     */
    private String corp_serno;
    private String event_no;
    private String smsSendNo;

    public String getCorp_serno() {
        return corp_serno;
    }

    public void setCorp_serno(String corp_serno) {
        this.corp_serno = corp_serno;
    }

    public String getSmsSendNo() {
        return smsSendNo;
    }

    public void setSmsSendNo(String smsSendNo) {
        this.smsSendNo = smsSendNo;
    }

    public String getEvent_no() {
        return event_no;
    }

    public void setEvent_no(String event_no) {
        this.event_no = event_no;
    }
}
