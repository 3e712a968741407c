package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.NotificationInfo;
import java.util.List;

/**
 * 通知公告列表
 */
public class Response_GetNotification extends Response_Data<List<NotificationInfo>> {
}
