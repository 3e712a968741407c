/*
 * Groups a named spec with its list of SpecSizeDetails entries.
 */
package com.brinezo.propretymanager.bean;

import java.util.List;

public class GoodsSize
{
    private String name;
    private List<SpecSizeDetails> sizeName;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<SpecSizeDetails> getSizeName()
    {
        return sizeName;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getSizeName.
     */
    public void setSizeName(List<SpecSizeDetails> sizeName)
    {
        this.sizeName = sizeName;
    }
}
