package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.PaymentRecord_Receipt;
import java.util.List;

/**
 * 缴费记录 收据
 */
public class Response_GetPaymentRecord_Receipt extends Response_Data<List<PaymentRecord_Receipt>> {
}
