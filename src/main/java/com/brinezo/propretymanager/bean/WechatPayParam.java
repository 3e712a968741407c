/*
 * Read-only WeChat Pay request parameters as returned by the server, mapped by Gson from their
 * field names.
 */
package com.brinezo.propretymanager.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WechatPayParam {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageValue through
     * SerializedName.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
