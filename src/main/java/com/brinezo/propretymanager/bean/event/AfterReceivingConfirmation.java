/*
 * Event carrying the order-detail ID whose goods the user confirmed as received.
 */
package com.brinezo.propretymanager.bean.event;

/**
 * 确认收货
 */
public class AfterReceivingConfirmation {
    private String id;//订单明细ID

    public AfterReceivingConfirmation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
