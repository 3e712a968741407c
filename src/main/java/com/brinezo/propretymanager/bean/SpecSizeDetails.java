/*
 * Adds to SpecSizeInfo a list of Color entries, which is null if not supplied.
 */
package com.brinezo.propretymanager.bean;

import java.util.List;

/**
 * 规格 尺寸及其可选颜色
 */
public class SpecSizeDetails extends SpecSizeInfo {
    private List<Color> list;

    public List<Color> getList() {
        return list;
    }
}
