/*
 * LitePal table row for one cart entry; each private field becomes a column, and instances are
 * saved and queried through DataSupport.
 */
package com.brinezo.propretymanager.bean.database;

import org.litepal.crud.DataSupport;

/**
 * 购物车中的一件商品：商品id、规格id（无规格为空串）和数量
 */
public class CartRecord extends DataSupport {

    private String productID;
    private String specID;
    private int num;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getSpecID() {
        return specID;
    }

    public void setSpecID(String specID) {
        this.specID = specID;
    }

    public int getNum() {
        return num;
    }

    /**
     * No bounds check, so the stored quantity is whatever the caller passes.
     */
    public void setNum(int num) {
        this.num = num;
    }
}
