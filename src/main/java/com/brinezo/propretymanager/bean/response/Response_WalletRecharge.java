package com.brinezo.propretymanager.bean.response;

/**
 * 钱包 充值/提现，data为交易流水号
 */
public class Response_WalletRecharge extends Response_Data<String> {
}
