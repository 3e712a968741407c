/*
 * Holds an id with colour, price, size and stock text, the same spec fields as Size but without
 * productID or specStatus. All are Strings with pass-through accessors.
 */
package com.brinezo.propretymanager.bean;

public class SpecCartInfo {

    private String id;
    private String specColor;
    private String specPrice;
    private String specSize;
    /**
     * Because stock is text, a check such as Integer.parseInt(specStock) >= 1 must guard against
     * null or non-numeric values, which throw NumberFormatException.
     */
    private String specStock;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpecColor() {
        return specColor;
    }

    public void setSpecColor(String specColor) {
        this.specColor = specColor;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }

    public String getSpecSize() {
        return specSize;
    }

    public void setSpecSize(String specSize) {
        this.specSize = specSize;
    }

    public String getSpecStock() {
        return specStock;
    }

    public void setSpecStock(String specStock) {
        this.specStock = specStock;
    }
}
