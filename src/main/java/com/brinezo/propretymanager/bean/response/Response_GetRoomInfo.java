package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.RoomInfo;
import java.util.List;

/**
 * 绑定的房屋
 */
public class Response_GetRoomInfo extends Response_Data<List<RoomInfo>> {
}
