/*
 * Groups a spec status with a list of colour entries and a list of size entries, each entry
 * carrying its own selected flag.
 */
package com.brinezo.propretymanager.bean;

import java.util.List;

public class SpecDataInfo {

    private String specStatus;
    private List<SpecColorInfo> color;
    private List<SpecSizeInfo> size;

    public String getSpecStatus() {
        return specStatus;
    }

    public void setSpecStatus(String specStatus) {
        this.specStatus = specStatus;
    }

    /**
     * Getters return the stored list and setters keep the given reference without copying, so
     * edits through either side change this object. Both lists stay null until set.
     */
    public List<SpecColorInfo> getColor() {
        return color;
    }

    public void setColor(List<SpecColorInfo> color) {
        this.color = color;
    }

    public List<SpecSizeInfo> getSize() {
        return size;
    }

    public void setSize(List<SpecSizeInfo> size) {
        this.size = size;
    }


}
