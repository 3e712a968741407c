package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.GoodInfo;
import java.util.List;

/**
 * 商品列表
 */
public class Response_GoodInfoList extends Response_Data<List<GoodInfo>> {
}
