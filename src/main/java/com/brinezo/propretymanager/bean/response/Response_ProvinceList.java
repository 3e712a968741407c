package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.ProvinceInfo;
import java.util.List;

/**
 * 省市区列表
 */
public class Response_ProvinceList extends Response_Data<List<ProvinceInfo>> {
}
