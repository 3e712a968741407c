/*
 * Read-only line of an order: product id, name, price, spec text, quantity, picture and shelf
 * status, all as strings.
 */
package com.brinezo.propretymanager.bean;

/**
 * 订单商品明细
 */
public class OrderDetials {
    private String productID;
    private String productName;
    private String price;
    private String specInfo;//规格描述
    private String number;
    private String picture;
    /**
     * A string, so the off-shelf check compares against 3 as text.
     */
    private String isPasted;//3 已下架

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public String getNumber() {
        return number;
    }

    public String getPicture() {
        return picture;
    }

    public String getIsPasted() {
        return isPasted;
    }
}
