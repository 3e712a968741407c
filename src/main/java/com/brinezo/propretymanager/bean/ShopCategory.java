/*
 * Read-only shop category; the type string tells a parent group from a product category, and
 * picture holds its image path.
 */
package com.brinezo.propretymanager.bean;

/**
 * 商城分类
 */
public class ShopCategory {
    private String id;
    private String name;
    private String type;//s 父类 p 商品类
    private String picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPicture() {
        return picture;
    }
}
