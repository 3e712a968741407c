package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.SubOrder;
import java.util.List;

/**
 * 我的订单
 */
public class Response_SubOrderInfo extends Response_Data<List<SubOrder>> {
}
