package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.GoodInfo;

/**
 * 商品详情
 */
public class Response_GoodInfo extends Response_Data<GoodInfo> {
}
