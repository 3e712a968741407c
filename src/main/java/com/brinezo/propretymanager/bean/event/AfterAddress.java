/*
 * Event object that carries the whole shipping address the user picked.
 */
package com.brinezo.propretymanager.bean.event;

import com.brinezo.propretymanager.bean.AddressInfo;

/**
 * 选中收货地址
 */
public class AfterAddress {
    private AddressInfo addressInfo;

    public AfterAddress(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }
}
