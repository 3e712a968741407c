/*
 * Event that asks the home screen to switch to the tab at position.
 */
package com.brinezo.propretymanager.bean.event;

/**
 * 主页切换标签
 */
public class TabChange {
    private int position;

    public TabChange(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
