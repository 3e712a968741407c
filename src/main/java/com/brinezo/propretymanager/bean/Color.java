/*
 * Holds one product spec option, with its id, owning product id, stock, status, size, price and
 * colour, plus a selected flag; the accessors store and return values unchanged.
 */
package com.brinezo.propretymanager.bean;

public class Color
{
   /**
    * Stock, status and price are all kept as strings, so any arithmetic or comparison on them
    * needs parsing by the caller, and Integer.parseInt throws NumberFormatException on null or
    * non-numeric text.
    */
   private String id;//"127",商品规格主键
    private String productID;//"52",关联的商品ID
    private String specStock;//":"99",规格库存
    private String specStatus;//":"1",规格状态  1正常,0失效
    private String specSize;//:"五米",规格大小
    private String specPrice;//:"100",规格价格
    private String specColor;//":"灰色,//规格颜色
    /**
     * selected is the only non-string field and stays false until setSelected(true) is called.
     */
    private boolean selected;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getProductID()
    {
        return productID;
    }

    public void setProductID(String productID)
    {
        this.productID = productID;
    }

    public String getSpecStock()
    {
        return specStock;
    }

    public void setSpecStock(String specStock)
    {
        this.specStock = specStock;
    }

    public String getSpecStatus()
    {
        return specStatus;
    }

    public void setSpecStatus(String specStatus)
    {
        this.specStatus = specStatus;
    }

    public String getSpecSize()
    {
        return specSize;
    }

    public void setSpecSize(String specSize)
    {
        this.specSize = specSize;
    }

    public String getSpecPrice()
    {
        return specPrice;
    }

    public void setSpecPrice(String specPrice)
    {
        this.specPrice = specPrice;
    }

    public String getSpecColor()
    {
        return specColor;
    }

    public void setSpecColor(String specColor)
    {
        this.specColor = specColor;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

}
