/*
 * Holds one service record as mapped by Gson: each @SerializedName gives the JSON key a field is
 * read from and written to, so Java field names can differ from the wire names. Apart from the int
 * processStatus and the list of ServicePic attachments, every value is a String. Getters and
 * setters only pass values through, and keys missing from the JSON leave fields at their Java
 * defaults.
 */
package com.brinezo.propretymanager.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceRecordDetail {

    /**
     * The annotation strings, not the field names, decide matching. Renaming a field is harmless,
     * but editing a string such as "communityname" silently stops that value from being filled,
     * because Gson ignores unknown keys by default.
     */
    @SerializedName("communityname")
    private String communityName;
    @SerializedName("buildingnum")
    private String buildingNum;
    @SerializedName("unit")
    private String unitNum;
    @SerializedName("housenum")
    private String roomNum;
    @SerializedName("ownername")
    private String ownerName;
    @SerializedName("phone")
    private String ownerPhone;
    @SerializedName("title")
    private String customerTitle;
    @SerializedName("content")
    private String customerContent;
    @SerializedName("servicetypetext")
    private String serviceType;
    @SerializedName("created")
    private String commitTime;
    @SerializedName("receptionistname")
    private String receptor;
    @SerializedName("receivername")
    private String receiver;
    @SerializedName("assignphone")
    private String receiverPhone;
    /**
     * As a primitive int, a missing processstatus key leaves 0, indistinguishable from a real
     * status of 0. A quoted number such as "2" is still accepted, but a non-numeric value makes
     * Gson fail the whole parse with JsonSyntaxException.
     */
    @SerializedName("processstatus")
    private int processStatus;
    @SerializedName("visitcontent")
    private String customerEvaluation;
    /**
     * The score is held as a String, so a numeric JSON value such as 4 is stored as "4" by Gson's
     * String adapter.
     */
    @SerializedName("customscore")
    private String customerGrade;
    /**
     * The back-prefixed keys (backName, backConcent, backClMoney, backRgMoney, backQtMoney,
     * backZMoney) are mixed case and must match the JSON exactly, because Gson key matching is
     * case-sensitive.
     */
    @SerializedName("backName")
    private String worker;

    public String getWorker() {
        return worker;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getWorkMaterialMoney() {
        return workMaterialMoney;
    }

    public void setWorkMaterialMoney(String workMaterialMoney) {
        this.workMaterialMoney = workMaterialMoney;
    }

    public String getWorkLaborMoney() {
        return workLaborMoney;
    }

    public void setWorkLaborMoney(String workLaborMoney) {
        this.workLaborMoney = workLaborMoney;
    }

    public String getWorkOthersMoney() {
        return workOthersMoney;
    }

    public void setWorkOthersMoney(String workOthersMoney) {
        this.workOthersMoney = workOthersMoney;
    }

    public String getWorkAllMoney() {
        return workAllMoney;
    }

    public void setWorkAllMoney(String workAllMoney) {
        this.workAllMoney = workAllMoney;
    }

    /**
     * These fields are declared after their accessors, which does not affect Gson mapping. Nothing
     * here recomputes workAllMoney from the other money fields, so it is kept exactly as received.
     */
    @SerializedName("backConcent")
    private String workContent;  //施工内容
    @SerializedName("backClMoney")
    private String workMaterialMoney; //材料费
    @SerializedName("backRgMoney")
    private String workLaborMoney;  //人工费
    @SerializedName("backQtMoney")
    private String workOthersMoney; //其他费用
    @SerializedName("backZMoney")
    private String workAllMoney;   //总费用

    /**
     * Null when picList is absent or JSON null, never an empty list, so callers must check before
     * iterating. The getter returns the stored list itself, so changes made through it affect this
     * object.
     */
    @SerializedName("picList")
    private List<ServicePic> attachment;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getBuildingNum() {
        return buildingNum;
    }

    public void setBuildingNum(String buildingNum) {
        this.buildingNum = buildingNum;
    }

    public String getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public void setCustomerTitle(String customerTitle) {
        this.customerTitle = customerTitle;
    }

    public String getCustomerContent() {
        return customerContent;
    }

    public void setCustomerContent(String customerContent) {
        this.customerContent = customerContent;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getReceptor() {
        return receptor;
    }

    public void setReceptor(String receptor) {
        this.receptor = receptor;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public List<ServicePic> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<ServicePic> attachment) {
        this.attachment = attachment;
    }

    public String getCustomerGrade() {
        return customerGrade;
    }

    public void setCustomerGrade(String customerGrade) {
        this.customerGrade = customerGrade;
    }

    public String getCustomerEvaluation() {
        return customerEvaluation;
    }

    public void setCustomerEvaluation(String customerEvaluation) {
        this.customerEvaluation = customerEvaluation;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }



}
