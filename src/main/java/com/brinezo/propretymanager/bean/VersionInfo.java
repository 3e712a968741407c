/*
 * Read-only version check result: the version number as a string and the download file URL.
 */
package com.brinezo.propretymanager.bean;

/**
 * 版本信息
 */
public class VersionInfo {
    private String numVersion;//版本号
    private String fileUrl;

    public String getNumVersion() {
        return numVersion;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
