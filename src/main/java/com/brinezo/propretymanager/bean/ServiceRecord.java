/*
 * Read-only repair or complaint record with a title, content, save time, status, and the
 * dispatcher and receiver names.
 */
package com.brinezo.propretymanager.bean;

/**
 * 服务记录
 */
public class ServiceRecord {
    private String id;
    private String serviceNum;//ts 投诉 bx 报修
    private String title;
    private String content;
    private String saveTime;
    /**
     * An int with no named values in this class; a missing value reads as 0.
     */
    private int status;
    private String designator;//派单人
    private String receiver;//接单人

    public String getId() {
        return id;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public int getStatus() {
        return status;
    }

    public String getDesignator() {
        return designator;
    }

    public String getReceiver() {
        return receiver;
    }
}
