/*
 * Plain holder pairing an id and a productID with five spec values (stock, status, size, price,
 * colour), all kept as String with bare accessors and no checks.
 */
package com.brinezo.propretymanager.bean;

public class Size {

    private String id;
    private String productID;
    private String specStock;
    private String specStatus;
    private String specSize;
    /**
     * Price and stock are text, so comparing or summing them needs parsing first; as strings, "10"
     * sorts before "9".
     */
    private String specPrice;
    private String specColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getSpecStock() {
        return specStock;
    }

    public void setSpecStock(String specStock) {
        this.specStock = specStock;
    }

    public String getSpecStatus() {
        return specStatus;
    }

    public void setSpecStatus(String specStatus) {
        this.specStatus = specStatus;
    }

    public String getSpecSize() {
        return specSize;
    }

    public void setSpecSize(String specSize) {
        this.specSize = specSize;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }

    public String getSpecColor() {
        return specColor;
    }

    public void setSpecColor(String specColor) {
        this.specColor = specColor;
    }
}
