/*
 * Read-only shipping fee for one store, with the fee kept as a String beside the store id.
 */
package com.brinezo.propretymanager.bean;

/**
 * 店铺运费
 */
public class Expressfree {
    private String expressfree;//运费
    private String store_id;

    public String getExpressfree() {
        return expressfree;
    }

    public String getStore_id() {
        return store_id;
    }
}
