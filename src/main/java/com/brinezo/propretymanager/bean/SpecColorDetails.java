/*
 * Adds to SpecColorInfo a list of Size entries, which is null if not supplied.
 */
package com.brinezo.propretymanager.bean;

import java.util.List;

/**
 * 规格 颜色及其可选尺寸
 */
public class SpecColorDetails extends SpecColorInfo {
    private List<Size> list;

    public List<Size> getList() {
        return list;
    }
}
