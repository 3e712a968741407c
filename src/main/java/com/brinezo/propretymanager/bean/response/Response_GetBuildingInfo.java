package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.BuildingInfo;
import java.util.List;

/**
 * 小区下的楼栋
 */
public class Response_GetBuildingInfo extends Response_Data<List<BuildingInfo>> {
}
