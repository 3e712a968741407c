/*
 * Holds one GoodsColor and one GoodsSize reference side by side; both stay null until their
 * setters are called.
 */
package com.brinezo.propretymanager.bean;

public class SpecInfo {

    private GoodsColor color;
    private GoodsSize size;

    public GoodsColor getColor() {
        return color;
    }

    public void setColor(GoodsColor color) {
        this.color = color;
    }

    public GoodsSize getSize() {
        return size;
    }

    public void setSize(GoodsSize size) {
        this.size = size;
    }

}
