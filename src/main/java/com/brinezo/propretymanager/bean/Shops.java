/*
 * Read-only store group of an order: the store name and its list of order lines.
 */
package com.brinezo.propretymanager.bean;

import java.util.List;

/**
 * 订单 店铺分组
 */
public class Shops {
    private String store_name;
    private List<OrderDetials> orderDetailList;

    public String getStore_name() {
        return store_name;
    }

    public List<OrderDetials> getOrderDetailList() {
        return orderDetailList;
    }
}
