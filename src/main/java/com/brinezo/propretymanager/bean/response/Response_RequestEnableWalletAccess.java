package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.MyWalletAccessRequestResult;

/**
 * 钱包 开户申请
 */
public class Response_RequestEnableWalletAccess extends Response_Data<MyWalletAccessRequestResult> {
}
