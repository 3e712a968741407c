package com.brinezo.propretymanager.bean.response;

/**
 * 服务浏览计数
 */
public class Response_CataFrequencylog extends Response_Base_NoData {
}
