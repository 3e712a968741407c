/*
 * Holds one product as a Serializable bean: listing data such as id, store, name, prices, stock,
 * sales and evaluation counts, plus a set of select_spec fields for one chosen spec and a
 * goods_num quantity. Fields are declared in three places in the class and every accessor stores
 * or returns its field unchanged, with no link between related fields, so keeping them consistent
 * is left to whoever fills the object. All fields are strings, ints or Doubles, which are
 * themselves serializable, so a whole instance can be written through Java serialization.
 */
package com.brinezo.propretymanager.bean;

import java.io.Serializable;

/**
 * The serialization id is derived by Java from the class's shape, so adding or removing a field
 * changes it and instances serialized before the change cannot be read back.
 */
public class GoodInfo implements Serializable {
    /**
     * The trailing comments give example values; most numbers here, such as market price, storage,
     * sales and click counts, are strings and must be parsed before any arithmetic.
     */
    private String goods_id;//" : "139978",
    private String store_id;//" : "466",
    private String goods_name;
    private String goods_jingle;
    private String gc_id;//" : "1134",
    private String brand_id;//" : "0",
    private String goods_marketprice;//" : "100.00",
    private String goods_serial;//" : "555",
    /**
     * goods_stock (an int) and goods_storage (a String) are separate fields; no method keeps them
     * in step, so setting one does not change the other.
     */
    private int goods_stock;
    private String goods_storage;//" : "89",
    private String goods_salenum;//" : "2",
    /**
     * goods_images and goods_image are likewise two independent strings.
     */
    private String goods_images;
    private String goods_click;//" : "52",
    private String goods_addtime;//" : "1408604007",
    private String goods_state;//" : "1",
    private String evaluation_good_star;//" : "5",
    private String evaluation_count;//" : "1",
    private String goods_vat;//" : "1",
    private String transport_id;//" : "1",
    private String goods_freight;//" : "0",
    private String goods_stcids;//" : "",
    /**
     * goods_num is a primitive int, so it reads 0 until setGoods_num is called.
     */
    private int goods_num;
    private String goods_image;
    private String goods_commend;
    private String color_id;//" : "0",
    /**
     * The select_spec fields mirror a Color entry, but with stock as int and price as Double where
     * Color uses strings, so copying a chosen Color into them needs Integer.parseInt and
     * Double.valueOf, either of which throws NumberFormatException on text that is not a number.
     */
    private String select_specID;
    private int select_specStock;
    private String select_specColor;
    private String select_specSize;
    /**
     * select_specPrice and goods_price are boxed Doubles that stay null until set, so unboxing a
     * getter result into a double before its setter runs throws NullPointerException.
     */
    private Double select_specPrice;
    private String store_name;
    private String store_phone;
    private Double goods_price;

    public String getSelect_specID() {
        return select_specID;
    }

    public void setSelect_specID(String select_specID) {
        this.select_specID = select_specID;
    }

    public int getSelect_specStock() {
        return select_specStock;
    }

    public void setSelect_specStock(int select_specStock) {
        this.select_specStock = select_specStock;
    }

    public String getSelect_specColor() {
        return select_specColor;
    }

    public void setSelect_specColor(String select_specColor) {
        this.select_specColor = select_specColor;
    }

    public String getSelect_specSize() {
        return select_specSize;
    }

    public void setSelect_specSize(String select_specSize) {
        this.select_specSize = select_specSize;
    }

    public Double getSelect_specPrice() {
        return select_specPrice;
    }

    public void setSelect_specPrice(Double select_specPrice) {
        this.select_specPrice = select_specPrice;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_images() {
        return goods_images;
    }

    public void setGoods_images(String goods_images) {
        this.goods_images = goods_images;
    }

    public String getGoods_addtime() {
        return goods_addtime;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_click() {
        return goods_click;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_jingle() {
        return goods_jingle;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setGoods_addtime(String goods_addtime) {
        this.goods_addtime = goods_addtime;
    }

    public void setGoods_click(String goods_click) {
        this.goods_click = goods_click;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_jingle(String goods_jingle) {
        this.goods_jingle = goods_jingle;
    }

    public void setGoods_marketprice(String goods_marketprice) {
        this.goods_marketprice = goods_marketprice;
    }

    /**
     * The area ids are declared here, between accessor groups; their placement has no effect on
     * behaviour.
     */
    private String areaid_1;
    private String areaid_2;

    public String getAreaid_1() {
        return areaid_1;
    }

    public String getAreaid_2() {
        return areaid_2;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setAreaid_1(String areaid_1) {
        this.areaid_1 = areaid_1;
    }

    public void setAreaid_2(String areaid_2) {
        this.areaid_2 = areaid_2;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setColor_id(String color_id) {
        this.color_id = color_id;
    }

    public void setEvaluation_good_star(String evaluation_good_star) {
        this.evaluation_good_star = evaluation_good_star;
    }

    public void setEvaluation_count(String evaluation_count) {
        this.evaluation_count = evaluation_count;
    }



    /**
     * setGoods_collect and setGoods_spec write fields declared at the end of the class, which Java
     * permits.
     */
    public void setGoods_collect(String goods_collect) {
        this.goods_collect = goods_collect;
    }

    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    public void setGoods_commend(String goods_commend) {
        this.goods_commend = goods_commend;
    }

    public void setGoods_freight(String goods_freight) {
        this.goods_freight = goods_freight;
    }

    public void setGoods_salenum(String goods_salenum) {
        this.goods_salenum = goods_salenum;
    }

    public void setGoods_serial(String goods_serial) {
        this.goods_serial = goods_serial;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }

    public void setGoods_state(String goods_state) {
        this.goods_state = goods_state;
    }

    public void setGoods_stcids(String goods_stcids) {
        this.goods_stcids = goods_stcids;
    }

    public void setGoods_storage(String goods_storage) {
        this.goods_storage = goods_storage;
    }

    public void setGoods_vat(String goods_vat) {
        this.goods_vat = goods_vat;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setTransport_id(String transport_id) {
        this.transport_id = transport_id;
    }

    public String getEvaluation_count() {
        return evaluation_count;
    }

    public String getColor_id() {
        return color_id;
    }

    public String getEvaluation_good_star() {
        return evaluation_good_star;
    }


    public String getGc_id() {
        return gc_id;
    }

    public String getGoods_collect() {
        return goods_collect;
    }

    public String getGoods_commend() {
        return goods_commend;
    }

    public String getGoods_freight() {
        return goods_freight;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public String getGoods_serial() {
        return goods_serial;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public String getGoods_state() {
        return goods_state;
    }

    public String getGoods_stcids() {
        return goods_stcids;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public String getGoods_vat() {
        return goods_vat;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getTransport_id() {
        return transport_id;
    }

public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * The getter returns the Double object itself, so comparing two prices needs equals or the
     * unboxed double values, since == on Double compares references.
     */
    public Double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(Double goods_price) {
        this.goods_price = goods_price;
    }

    public int getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(int goods_stock) {
        this.goods_stock = goods_stock;
    }



    private String goods_spec;
    private String goods_collect;
}
