package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.SpecDataInfo;

/**
 * 商品规格列表
 */
public class Response_SpecDataInfo extends Response_Data<SpecDataInfo> {
}
