/*
 * Read-only line of a payment receipt: fee item, billing period start and end, creation and
 * payment dates, and the paid and late-fee amounts.
 */
package com.brinezo.propretymanager.bean;

/**
 * 缴费记录 收据明细
 */
public class PaymentRecord_Receipt {
    private String feeitemname;
    private String starttime;
    private String endtime;
    private String created;
    private String lastmodified;//收款日期
    /**
     * Amounts arrive as strings and are not parsed or summed here.
     */
    private String paidmoney;
    private String overmoney;//滞纳金

    public String getFeeitemname() {
        return feeitemname;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getCreated() {
        return created;
    }

    public String getLastmodified() {
        return lastmodified;
    }

    public String getPaidmoney() {
        return paidmoney;
    }

    public String getOvermoney() {
        return overmoney;
    }
}
