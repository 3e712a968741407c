/*
 * Mutable cart line, grouped by store inside ShopCart. Most fields have both accessors, while
 * status is read-only and store_name is write-only. selected and num are primitives, so a fresh
 * instance starts unselected with quantity 0.
 */
package com.brinezo.propretymanager.bean;

/**
 * 购物车商品
 */
public class ProductCart {
    private String id;
    private String name;
    private String picture;
    private String nowPrice;//现价
    /**
     * Not checked here, so zero or negative values are stored as given.
     */
    private int num;
    private boolean selected;
    /**
     * Compared as an int, unlike the string flag in OrderDetials.
     */
    private int status;//3 已下架
    private int store_id;
    private String store_name;
    /**
     * Callers must null-check this before reading any spec fields.
     */
    private SpecCartInfo buySpecInfo;//所选规格，无规格为null

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getStatus() {
        return status;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public SpecCartInfo getBuySpecInfo() {
        return buySpecInfo;
    }

    public void setBuySpecInfo(SpecCartInfo buySpecInfo) {
        this.buySpecInfo = buySpecInfo;
    }
}
