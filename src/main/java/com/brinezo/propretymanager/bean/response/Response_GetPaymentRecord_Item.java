package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.PaymentRecord_Item;
import java.util.List;

/**
 * 缴费记录 费用明细
 */
public class Response_GetPaymentRecord_Item extends Response_Data<List<PaymentRecord_Item>> {
}
