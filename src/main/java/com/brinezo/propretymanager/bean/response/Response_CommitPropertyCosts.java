/*
 * Reply to placing a property-fee order; besides the common status it returns the order ID, a
 * dbName and the amount left to pay online.
 */
package com.brinezo.propretymanager.bean.response;

/**
 * 物业缴费下单
 */
public class Response_CommitPropertyCosts extends Response_Base_NoData {
    private String orderPay;//需在线支付金额，-1 无需支付
    private String orderId;
    private String dbName;

    public String getOrderPay() {
        return orderPay;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDbName() {
        return dbName;
    }
}
