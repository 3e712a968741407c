/*
 * Pairs one colour value with a selection flag that starts false; nothing here limits how many
 * entries in a list are selected.
 */
package com.brinezo.propretymanager.bean;

public class SpecColorInfo {

    private String specColor;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSpecColor() {
        return specColor;
    }

    public void setSpecColor(String specColor) {
        this.specColor = specColor;
    }
}
