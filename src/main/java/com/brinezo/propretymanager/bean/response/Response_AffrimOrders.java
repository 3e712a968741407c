/*
 * Summary of an order awaiting payment; data holds one AffrimOrder with the shipping details,
 * freight, total and the per-shop item lists.
 */
package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.OrderShip;
import com.brinezo.propretymanager.bean.Shops;
import java.util.List;

/**
 * 待付款订单详情
 */
public class Response_AffrimOrders extends Response_Data<Response_AffrimOrders.AffrimOrder> {

    /**
     * Fee and amount arrive as strings, so they must be parsed before any sum; orderList groups
     * the goods by shop.
     */
    public static class AffrimOrder {
        private OrderShip ordership;
        private String fee;//运费
        private String amount;//总额
        private List<Shops> orderList;

        public OrderShip getOrdership() {
            return ordership;
        }

        public String getFee() {
            return fee;
        }

        public String getAmount() {
            return amount;
        }

        public List<Shops> getOrderList() {
            return orderList;
        }
    }
}
