package com.brinezo.propretymanager.bean.response;

/**
 * 钱包 解绑银行卡
 */
public class Response_WalletUnbindCard extends Response_Base_NoData {
}
