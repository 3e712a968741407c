/*
 * Payment parameters for one order; the WeChat set is parsed into data, while aliParam sits beside
 * it at the top level.
 */
package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.WechatPayParam;

/**
 * 支付参数：data为微信支付参数，aliParam为支付宝订单串
 */
public class Response_GetPayParam extends Response_Data<WechatPayParam> {
    private String aliParam;

    public String getAliParam() {
        return aliParam;
    }
}
