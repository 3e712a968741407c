/*
 * Common base of every response class here; Gson fills success, statusCode and message, and
 * Response_Data adds a typed data field on top.
 */
package com.brinezo.propretymanager.bean.response;

/**
 * 服务器返回的公共部分：{"success":true,"statusCode":200,"message":""}
 * 多数接口判断isSuccess()，注册、重置密码、订单操作判断getStatusCode()==200
 */
public class Response_Base_NoData {
    private boolean success;
    private int statusCode;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
