/*
 * Holds the account balance and held balance of the wallet.
 */
package com.brinezo.propretymanager.bean;

/**
 * 我的钱包 余额
 * */
public class MyWalletBalance {

    /**
     * accountBalance : 0
     * holdBalance : 0
     */

    private String accountBalance;
    /**
     * Both balances are strings, so a caller must parse them, for example with new BigDecimal,
     * before adding or comparing; the sample above shows 0 for both.
     */
    private String holdBalance;

    public String getHoldBalance() {
        return holdBalance;
    }

    public void setHoldBalance(String holdBalance) {
        this.holdBalance = holdBalance;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }
}
