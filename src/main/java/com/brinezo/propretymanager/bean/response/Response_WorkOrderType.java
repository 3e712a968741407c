package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.WorkOrderType;
import java.util.List;

/**
 * 报修/投诉类型
 */
public class Response_WorkOrderType extends Response_Data<List<WorkOrderType>> {
}
