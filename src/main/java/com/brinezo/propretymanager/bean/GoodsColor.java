/*
 * Read-only color group for product specs: a group name and its list of color entries, which is
 * null if not supplied.
 */
package com.brinezo.propretymanager.bean;

import java.util.List;

/**
 * 商品规格 颜色组
 */
public class GoodsColor {
    private String name;
    private List<SpecColorDetails> colorName;

    public String getName() {
        return name;
    }

    public List<SpecColorDetails> getColorName() {
        return colorName;
    }
}
