package com.brinezo.propretymanager.bean.response;

/**
 * 钱包 交易结果查询
 */
public class Response_WalletBuzCheck extends Response_Base_NoData {
}
