/*
 * Event carrying the order-detail ID for which the seller was reminded to ship.
 */
package com.brinezo.propretymanager.bean.event;

/**
 * 提醒发货
 */
public class AfterReceivingSend {
    private String id;//订单明细ID

    public AfterReceivingSend(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
