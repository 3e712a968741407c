/*
 * Event for ticking or unticking a cost item; operation says whether money is added or taken away.
 */
package com.brinezo.propretymanager.bean.event;

/**
 * 选择/取消费用项
 */
public class AfterChooseCostItem {
    private int operation;//0 加 1 减
    /**
     * The amount is kept as text, so a receiver must parse it before doing sums.
     */
    private String money;

    public AfterChooseCostItem(int operation, String money) {
        this.operation = operation;
        this.money = money;
    }

    public int getOperation() {
        return operation;
    }

    public String getMoney() {
        return money;
    }
}
