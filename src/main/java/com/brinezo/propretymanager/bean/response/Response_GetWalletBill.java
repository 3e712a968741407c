package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.MyWalletBill;
import java.util.List;

/**
 * 钱包账单
 */
public class Response_GetWalletBill extends Response_Data<List<MyWalletBill>> {
}
