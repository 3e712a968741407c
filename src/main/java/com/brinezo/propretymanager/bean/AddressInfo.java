/*
 * Shipping address record passed between screens; every field is a String, including the numeric
 * ids and the default flag, so the whole object serializes without extra work.
 */
package com.brinezo.propretymanager.bean;

import java.io.Serializable;

/**
 * 收货地址（实现Serializable，经Intent传递）
 */
public class AddressInfo implements Serializable {
    private String id;
    private String true_name;//收货人
    private String mob_phone;
    private String address;//详细地址
    private String area_info;//省市区
    /**
     * Held as text, so checks against y and n must compare strings, not booleans.
     */
    private String isdefault;//默认地址 y/n
    private String province_id;
    private String city_id;
    private String area_id;

    public String getId() {
        return id;
    }

    /**
     * Only id and isdefault have setters; all other fields have getters only and cannot be changed
     * through this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getAddress() {
        return address;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }
}
