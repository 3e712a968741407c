/*
 * Read-only holder for one service record picture's file name.
 */
package com.brinezo.propretymanager.bean;

/**
 * 服务记录图片
 */
public class ServicePic {
    private String filename;

    public String getFilename() {
        return filename;
    }
}
