/*
 * Mutable row for the forum home list: the row kind is fixed by the constructor and has no setter,
 * while community id, category id, name and certify start empty and are filled in through setters.
 */
package com.brinezo.propretymanager.bean;

/**
 * 论坛首页列表行：type 0 小区标题，1 分类
 */
public class BBSPageInfoTrue {
    private int type;
    private String communityId;
    private String categoryId;
    private String name;
    /**
     * A primitive, so an unset row reads as not certified.
     */
    private boolean certify;//小区已认证

    public BBSPageInfoTrue(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCertify() {
        return certify;
    }

    public void setCertify(boolean certify) {
        this.certify = certify;
    }
}
