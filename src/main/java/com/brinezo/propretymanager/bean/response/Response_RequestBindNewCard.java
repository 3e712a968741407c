package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.MyWalletBindNewCardResult;

/**
 * 钱包 绑定新卡申请
 */
public class Response_RequestBindNewCard extends Response_Data<MyWalletBindNewCardResult> {
}
