package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.ServiceRecordDetail;

/**
 * 服务记录详情
 */
public class Response_GetServiceRecordDetail extends Response_Data<ServiceRecordDetail> {
}
