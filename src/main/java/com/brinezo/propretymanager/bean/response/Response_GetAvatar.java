package com.brinezo.propretymanager.bean.response;

/**
 * 用户头像路径
 */
public class Response_GetAvatar extends Response_Data<String> {
}
