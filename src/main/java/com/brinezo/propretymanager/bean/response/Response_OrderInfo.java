/*
 * Shop checkout reply; data lists the orders that were created, and code is a status separate from
 * the inherited statusCode.
 */
package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.OrderInfo;
import java.util.List;

/**
 * 商城下单，以code==200为成功
 */
public class Response_OrderInfo extends Response_Data<List<OrderInfo>> {
    private int code;

    public int getCode() {
        return code;
    }
}
