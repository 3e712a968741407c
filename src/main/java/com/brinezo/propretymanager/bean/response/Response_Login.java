package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.UserInfo;

/**
 * 登录/注册
 */
public class Response_Login extends Response_Data<UserInfo> {
}
