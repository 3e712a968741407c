/*
 * Pairs one size value with a selection flag that starts false; like SpecColorInfo, it does not
 * limit how many entries are selected.
 */
package com.brinezo.propretymanager.bean;

public class SpecSizeInfo {

    private String specSize;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSpecSize() {
        return specSize;
    }

    public void setSpecSize(String specSize) {
        this.specSize = specSize;
    }

}
