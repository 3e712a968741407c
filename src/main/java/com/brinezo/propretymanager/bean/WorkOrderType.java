/*
 * Read-only repair or complaint type: an id and its classfy label.
 */
package com.brinezo.propretymanager.bean;

/**
 * 报修/投诉类型
 */
public class WorkOrderType {
    private String id;
    private String classfy;

    public String getId() {
        return id;
    }

    public String getClassfy() {
        return classfy;
    }
}
