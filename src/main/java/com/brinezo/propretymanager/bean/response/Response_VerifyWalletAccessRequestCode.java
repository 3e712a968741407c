package com.brinezo.propretymanager.bean.response;

/**
 * 钱包 验证码校验，data为电子账户号
 */
public class Response_VerifyWalletAccessRequestCode extends Response_Data<String> {
}
