package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.MyWalletBalance;

/**
 * 钱包余额
 */
public class Response_GetWalletBalance extends Response_Data<MyWalletBalance> {
}
