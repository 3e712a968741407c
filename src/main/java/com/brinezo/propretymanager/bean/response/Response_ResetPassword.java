package com.brinezo.propretymanager.bean.response;

/**
 * 重置密码
 */
public class Response_ResetPassword extends Response_Base_NoData {
}
