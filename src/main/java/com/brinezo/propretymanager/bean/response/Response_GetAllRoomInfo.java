package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.AllRoomInfo;
import java.util.List;

/**
 * 楼栋下的房间
 */
public class Response_GetAllRoomInfo extends Response_Data<List<AllRoomInfo>> {
}
