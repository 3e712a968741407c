/*
 * Read-only result of creating an order: its id, the order total, the goods amount and the
 * shipping fee, all kept as unparsed strings.
 */
package com.brinezo.propretymanager.bean;

/**
 * 新建订单结果
 */
public class OrderInfo {
    private String orderId;
    private String orderAmount;//订单总额
    private String goodsAmount;//商品金额
    private String yunfei;//运费

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getYunfei() {
        return yunfei;
    }
}
