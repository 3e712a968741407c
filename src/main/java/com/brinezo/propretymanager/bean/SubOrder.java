/*
 * Read-only sub-order in the user's order list, holding product, price, quantity, status text,
 * store, picture, courier and spec details.
 */
package com.brinezo.propretymanager.bean;

/**
 * 我的订单 子订单
 */
public class SubOrder {
    /**
     * id names this single line, while orderID names the order it belongs to, so several lines may
     * carry the same orderID.
     */
    private String id;//订单明细ID
    private String orderID;
    private String productID;
    private String productName;
    private String price;
    /**
     * Quantity is an int here, unlike the string number in OrderDetials.
     */
    private int number;
    /**
     * Status is free text rather than a code, so checks compare strings.
     */
    private String opstatus;//待付款 待发货 待收货 待评价
    private String create_time;
    private String store_name;
    private String picture;
    private String re2;//快递公司
    private String re3;//运单号
    private String specInfo;

    public String getId() {
        return id;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public String getOpstatus() {
        return opstatus;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getPicture() {
        return picture;
    }

    public String getRe2() {
        return re2;
    }

    public String getRe3() {
        return re3;
    }

    public String getSpecInfo() {
        return specInfo;
    }
}
