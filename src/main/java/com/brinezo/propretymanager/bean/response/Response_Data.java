/*
 * Adds a payload; each subclass binds T, so Gson knows the concrete type of data.
 */
package com.brinezo.propretymanager.bean.response;

/**
 * 带data的返回，data的类型由子类给出
 */
public class Response_Data<T> extends Response_Base_NoData {
    private T data;

    public T getData() {
        return data;
    }
}
