/*
 * Read-only wallet bill entry; both amounts are strings in cents, so 1250 means 12.50, and callers
 * must parse and scale them before display.
 */
package com.brinezo.propretymanager.bean;

/**
 * 钱包账单（金额单位：分）
 */
public class MyWalletBill {
    private String opMoney;//发生额
    private String balance;//余额
    private String operationType;
    private String operationDate;
    private String rowRecord;

    public String getOpMoney() {
        return opMoney;
    }

    public String getBalance() {
        return balance;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public String getRowRecord() {
        return rowRecord;
    }
}
