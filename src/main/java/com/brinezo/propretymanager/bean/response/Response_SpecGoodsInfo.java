package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.SpecInfo;

/**
 * 商品规格（颜色、尺寸）
 */
public class Response_SpecGoodsInfo extends Response_Data<SpecInfo> {
}
