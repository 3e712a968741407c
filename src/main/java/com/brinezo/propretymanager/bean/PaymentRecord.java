/*
 * Holds one paid order for the payment-record screen, filled by Gson: each @SerializedName gives
 * the JSON key that fills the field, so Java names such as orderNum differ from keys such as
 * orderno. Amounts are floats and the rest strings or an int, with getters and setters that store
 * and return values unchanged.
 */
package com.brinezo.propretymanager.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 缴费记录页面 订单信息
 */
public class PaymentRecord {
    /**
     * id has no annotation, so Gson matches it to the key named id.
     */
    private String id;
    /**
     * Renaming a Java field is harmless while its annotation stays; changing an annotation string
     * changes which JSON key fills the field.
     */
    @SerializedName("orderno")
    private String orderNum;
    @SerializedName("houseName")
    private String houseNumber;
    @SerializedName("payMethod")
    private int payType;
    /**
     * The amounts are floats, which keep only about seven significant digits: 123456.78 is stored
     * as 123456.78125, so values need rounding when shown or summed. When a key is absent, Gson
     * leaves the field at 0.
     */
    @SerializedName("accountreceivable")
    private float receivables;
    @SerializedName("realPay")
    private float actualPayment;
    @SerializedName("owername")
    private String ownerName;
    @SerializedName("created")
    private String recordTime;
    @SerializedName("houseSquare")
    private String buildingArea;
    @SerializedName("companyName")
    private String companyName;
    /**
     * No method relates costAmount, overdueFine and paid_prePay to receivables or actualPayment;
     * any total is whatever was deserialized.
     */
    @SerializedName("paymoney")
    private float costAmount;//费用金额 应缴
    @SerializedName("overduemoney")
    private float overdueFine;//滞纳金
    @SerializedName("prePayment")
    private float paid_prePay;//已用预缴金额抵消

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public float getReceivables() {
        return receivables;
    }

    public void setReceivables(float receivables) {
        this.receivables = receivables;
    }

    public float getActualPayment() {
        return actualPayment;
    }

    public void setActualPayment(float actualPayment) {
        this.actualPayment = actualPayment;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getBuildingArea() {
        return buildingArea;
    }

    public void setBuildingArea(String buildingArea) {
        this.buildingArea = buildingArea;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public float getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(float costAmount) {
        this.costAmount = costAmount;
    }

    public float getOverdueFine() {
        return overdueFine;
    }

    public void setOverdueFine(float overdueFine) {
        this.overdueFine = overdueFine;
    }

    public float getPaid_prePay() {
        return paid_prePay;
    }

    public void setPaid_prePay(float paid_prePay) {
        this.paid_prePay = paid_prePay;
    }
}
