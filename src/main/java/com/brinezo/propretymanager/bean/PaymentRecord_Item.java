/*
 * Holds one bill line shown under a payment record: fee item, usage figures, unit price, amount,
 * charge type, dates and meter readings. Every field is a String and every accessor stores and
 * returns it unchanged, so any parsing, arithmetic or formatting of these values happens in the
 * code that reads them.
 */
package com.brinezo.propretymanager.bean;

/**
 * 缴费记录页面 账单信息
 */
public class PaymentRecord_Item {
    private String id;//账单编号
    private String feeItemName;//资费项目名称
    /**
     * actualUsage, sharedUsage and feeUsage are separate strings; none is computed from the
     * others.
     */
    private String actualUsage;
    private String sharedUsage;//公摊费用 专用
    private String itemType;
    private String sharedfeecaltype;
    private String feeUsage;//期间用量
    /**
     * To compute with unitPrice or sharedFeeMoney a caller must parse them; Float.parseFloat
     * throws NumberFormatException on text that is not a number and NullPointerException on null.
     */
    private String unitPrice;//单价
    private String sharedFeeMoney;//金额
    /**
     * feeChargeType is a string, so compare it with "1".equals(type), not ==, which compares
     * references.
     */
    private String feeChargeType;//收费方式 1单项收费2合并收费 8企业缴费
    private String singleAmount;//资产面积
    /**
     * The date fields are raw strings; feeDateShow is kept separately from feeGenDate and
     * feeStartDate rather than derived from them.
     */
    private String feeGenDate;//生成时间
    private String feeStartDate;//开始时间
    private String feeDateShow;//账期
    /**
     * generatedetailId is held apart from id, so the two ids can differ.
     */
    private String generatedetailId;
    /**
     * The class does not compute usage from the two readings; a caller doing so parses both and
     * subtracts, so a start of "120" and an end of "150" give 30.
     */
    private String startValue;//上期IMEI值
    private String endValue;//本期IMEI值
    private String feeCode;//费用编码

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeeItemName() {
        return feeItemName;
    }

    public void setFeeItemName(String feeItemName) {
        this.feeItemName = feeItemName;
    }

    public String getActualUsage() {
        return actualUsage;
    }

    public void setActualUsage(String actualUsage) {
        this.actualUsage = actualUsage;
    }

    public String getSharedUsage() {
        return sharedUsage;
    }

    public void setSharedUsage(String sharedUsage) {
        this.sharedUsage = sharedUsage;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getSharedfeecaltype() {
        return sharedfeecaltype;
    }

    public void setSharedfeecaltype(String sharedfeecaltype) {
        this.sharedfeecaltype = sharedfeecaltype;
    }

    public String getFeeUsage() {
        return feeUsage;
    }

    public void setFeeUsage(String feeUsage) {
        this.feeUsage = feeUsage;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSharedFeeMoney() {
        return sharedFeeMoney;
    }

    public void setSharedFeeMoney(String sharedFeeMoney) {
        this.sharedFeeMoney = sharedFeeMoney;
    }

    public String getFeeChargeType() {
        return feeChargeType;
    }

    public void setFeeChargeType(String feeChargeType) {
        this.feeChargeType = feeChargeType;
    }

    public String getSingleAmount() {
        return singleAmount;
    }

    public void setSingleAmount(String singleAmount) {
        this.singleAmount = singleAmount;
    }

    public String getFeeGenDate() {
        return feeGenDate;
    }

    public void setFeeGenDate(String feeGenDate) {
        this.feeGenDate = feeGenDate;
    }

    public String getFeeStartDate() {
        return feeStartDate;
    }

    public void setFeeStartDate(String feeStartDate) {
        this.feeStartDate = feeStartDate;
    }

    public String getFeeDateShow() {
        return feeDateShow;
    }

    public void setFeeDateShow(String feeDateShow) {
        this.feeDateShow = feeDateShow;
    }

    public String getGeneratedetailId() {
        return generatedetailId;
    }

    public void setGeneratedetailId(String generatedetailId) {
        this.generatedetailId = generatedetailId;
    }

    public String getStartValue() {
        return startValue;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public String getEndValue() {
        return endValue;
    }

    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }

    public String getFeeCode() {
        return feeCode;
    }

    public void setFeeCode(String feeCode) {
        this.feeCode = feeCode;
    }
}
