/*
 * Read-only convenience-service record; unlike most beans here its id is an int, and the remaining
 * fields are strings, including an HTML body.
 */
package com.brinezo.propretymanager.bean;

/**
 * 便民服务信息
 */
public class Classify {
    private int id;
    private String title;
    private String introduce;//简介
    private String created;
    private String telephone;
    /**
     * Both picture fields hold comma-separated values in one string; splitting is left to callers,
     * and an unset field stays null.
     */
    private String picture;//逗号分隔
    private String pictureList;//逗号分隔
    private String categoryCode;
    private String keywords;
    private String infoHtml;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCreated() {
        return created;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPicture() {
        return picture;
    }

    public String getPictureList() {
        return pictureList;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getInfoHtml() {
        return infoHtml;
    }
}
