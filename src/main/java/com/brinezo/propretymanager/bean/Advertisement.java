/*
 * Read-only ad slot record with a position, a picture, a type, a product id and a link; every
 * value, including the position, is kept as a String.
 */
package com.brinezo.propretymanager.bean;

/**
 * 广告位
 */
public class Advertisement {
    private String orderNum;//位置 1-4
    private String picture;
    private String type;//1 商品
    private String productid;
    private String link;

    public String getOrderNum() {
        return orderNum;
    }

    public String getPicture() {
        return picture;
    }

    public String getType() {
        return type;
    }

    public String getProductid() {
        return productid;
    }

    public String getLink() {
        return link;
    }
}
