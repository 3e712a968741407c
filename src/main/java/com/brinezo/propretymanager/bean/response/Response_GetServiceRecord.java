package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.ServiceRecord;
import java.util.List;

/**
 * 服务记录
 */
public class Response_GetServiceRecord extends Response_Data<List<ServiceRecord>> {
}
