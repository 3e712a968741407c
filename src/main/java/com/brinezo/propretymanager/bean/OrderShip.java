/*
 * Read-only shipping details of an order: recipient name, phone and full address as strings.
 */
package com.brinezo.propretymanager.bean;

/**
 * 订单收货信息
 */
public class OrderShip {
    private String shipname;
    private String phone;
    private String shipaddress;

    public String getShipname() {
        return shipname;
    }

    public String getPhone() {
        return phone;
    }

    public String getShipaddress() {
        return shipaddress;
    }
}
