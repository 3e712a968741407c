/*
 * Read-only forum category holding only an id and a display name.
 */
package com.brinezo.propretymanager.bean;

/**
 * 论坛分类
 */
public class BBSCategory {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
