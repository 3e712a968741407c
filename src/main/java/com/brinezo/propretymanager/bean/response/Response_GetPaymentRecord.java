package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.PaymentRecord;
import java.util.List;

/**
 * 缴费记录
 */
public class Response_GetPaymentRecord extends Response_Data<List<PaymentRecord>> {
}
