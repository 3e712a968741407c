/*
 * Holds the result of verifying a wallet access request: corpSerno, an event number and an int
 * success flag.
 */
package com.brinezo.propretymanager.bean;

/**
 * 我的钱包 进入请求验证返回结果
 * */
public class MyWalletAccessRequestVerifyResult {

    /**
     * corpSerno : 5ab2834097df79ebe0a102b62036b18e
     * success_flag : 1
     */

    private String corpSerno;
    private String event_no;
    /**
     * success_flag is a primitive int, so an instance whose setter was never called reports 0; the
     * sample in the doc comment shows 1.
     */
    private int success_flag;

    public String getCorpSerno() {
        return corpSerno;
    }

    public void setCorpSerno(String corpSerno) {
        this.corpSerno = corpSerno;
    }

    public String getEvent_no() {
        return event_no;
    }

    public void setEvent_no(String event_no) {
        this.event_no = event_no;
    }

    public int getSuccess_flag() {
        return success_flag;
    }

    public void setSuccess_flag(int success_flag) {
        this.success_flag = success_flag;
    }
}
