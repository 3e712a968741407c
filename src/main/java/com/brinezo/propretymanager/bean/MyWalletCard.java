/*
 * Read-only bank card entry: the card number and a bank code, both strings.
 */
package com.brinezo.propretymanager.bean;

/**
 * 钱包 银行卡
 */
public class MyWalletCard {
    private String cardNum;
    private String bankType;//银行代码

    public String getCardNum() {
        return cardNum;
    }

    public String getBankType() {
        return bankType;
    }
}
