/*
 * Maps member JSON keys onto fields through Gson @SerializedName annotations, with plain accessors
 * and no logic. Every value, points included, is held as a String.
 */
package com.brinezo.propretymanager.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("member_id")
    private String userId;
    @SerializedName("member_truename")
    private String userName;
    @SerializedName("member_MobileNum")
    private String mobilePhone;
    /**
     * Points are held as text, so a numeric JSON value such as 120 is stored as "120" by Gson.
     */
    @SerializedName("member_points")
    private String pointNum;
    @SerializedName("member_sex")
    private String userSex;

    /**
     * The two avatar fields are filled from different keys: avatar into url_avatar, and
     * member_avatar into member_avatar. Neither falls back to the other, so a reader must know
     * which key the source sends.
     */
    @SerializedName("avatar")
    private String url_avatar;

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    @SerializedName("member_avatar")
    private String member_avatar;
    /**
     * Without an annotation, under Gson's default naming this field is matched by the key
     * walletCardNum itself.
     */
    private String walletCardNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUrl_avatar() {
        return url_avatar;
    }

    public void setUrl_avatar(String url_avatar) {
        this.url_avatar = url_avatar;
    }

    public String getWalletCardNum() {
        return walletCardNum;
    }

    public void setWalletCardNum(String walletCardNum) {
        this.walletCardNum = walletCardNum;
    }

}
