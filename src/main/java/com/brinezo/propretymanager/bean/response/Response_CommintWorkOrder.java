package com.brinezo.propretymanager.bean.response;

/**
 * 提交工单，成功时message为工单ID
 */
public class Response_CommintWorkOrder extends Response_Base_NoData {
}
