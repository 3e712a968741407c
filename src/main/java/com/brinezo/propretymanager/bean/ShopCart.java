/*
 * Mutable group of cart lines under one store name; the list is stored and returned by reference,
 * so edits made through either side show in both.
 */
package com.brinezo.propretymanager.bean;

import java.util.List;

/**
 * 购物车 店铺分组
 */
public class ShopCart {
    private String store_name;
    private List<ProductCart> productList;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<ProductCart> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductCart> productList) {
        this.productList = productList;
    }
}
