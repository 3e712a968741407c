/*
 * Carries an id with a numeric price and stock, unlike the String-typed spec classes, and renders
 * them through toString.
 */
package com.brinezo.propretymanager.bean;

public class SpecVerificationInfo {
    private String id;
    /**
     * The boxed Double may be null, while specStock is a primitive int that defaults to 0.
     */
    private Double specPrice;
    private int specStock;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(Double specPrice) {
        this.specPrice = specPrice;
    }

    public int getSpecStock() {
        return specStock;
    }

    public void setSpecStock(int specStock) {
        this.specStock = specStock;
    }

    @Override
    public String toString() {
        return "SpecVerificationInfo{" +
                "id='" + id + '\'' +
                ", specPrice=" + specPrice +
                ", specStock=" + specStock +
                '}';
    }
}
