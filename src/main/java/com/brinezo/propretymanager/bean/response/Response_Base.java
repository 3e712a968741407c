package com.brinezo.propretymanager.bean.response;

/**
 * 通用返回，data为字符串（如上传头像后的头像路径）
 */
public class Response_Base extends Response_Data<String> {
}
