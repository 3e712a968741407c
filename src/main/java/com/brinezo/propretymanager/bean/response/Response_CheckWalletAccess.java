package com.brinezo.propretymanager.bean.response;

/**
 * 钱包开户状态，data为电子账户号
 */
public class Response_CheckWalletAccess extends Response_Data<String> {
}
