/*
 * Holds the two strings returned when wallet access is requested, a corpSerno and an smsSendNo,
 * each read back exactly as set.
 */
package com.brinezo.propretymanager.bean;

public class MyWalletAccessRequestResult {
    private String corpSerno;
    private String smsSendNo;

    public String getCorpSerno() {
        return corpSerno;
    }

    public void setCorpSerno(String corpSerno) {
        this.corpSerno = corpSerno;
    }

    public String getSmsSendNo() {
        return smsSendNo;
    }

    public void setSmsSendNo(String smsSendNo) {
        this.smsSendNo = smsSendNo;
    }
}
