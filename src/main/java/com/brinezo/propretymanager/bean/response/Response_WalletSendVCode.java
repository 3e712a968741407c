package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.MyWalletSendVCodeResult;

/**
 * 钱包 重发验证码
 */
public class Response_WalletSendVCode extends Response_Data<MyWalletSendVCodeResult> {
}
