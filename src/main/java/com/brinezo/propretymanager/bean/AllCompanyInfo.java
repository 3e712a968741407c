/*
 * Read-only property company record holding its id, its name and a nested community list; the list
 * is null unless supplied when the object is filled.
 */
package com.brinezo.propretymanager.bean;

import java.util.List;

/**
 * 物业公司（含所辖小区）
 */
public class AllCompanyInfo {
    private String id;
    private String name;
    private List<CommunityInfo> communityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CommunityInfo> getCommunityList() {
        return communityList;
    }
}
