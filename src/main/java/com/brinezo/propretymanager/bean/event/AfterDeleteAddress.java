/*
 * Event that carries the whole shipping address the user deleted, not just its ID.
 */
package com.brinezo.propretymanager.bean.event;

import com.brinezo.propretymanager.bean.AddressInfo;

/**
 * 删除收货地址
 */
public class AfterDeleteAddress {
    private AddressInfo addressInfo;

    public AfterDeleteAddress(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }
}
