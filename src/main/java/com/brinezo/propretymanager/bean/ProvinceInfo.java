/*
 * Read-only region entry whose toString returns just the name, so a plain list adapter can display
 * the objects directly.
 */
package com.brinezo.propretymanager.bean;

/**
 * 省市区
 */
public class ProvinceInfo {
    private String area_id;
    private String area_name;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    /**
     * 下拉框显示名称
     */
    @Override
    public String toString() {
        return area_name;
    }
}
