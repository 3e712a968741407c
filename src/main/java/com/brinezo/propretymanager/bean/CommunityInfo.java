/*
 * Read-only community id and name pair; BoundCommunity extends it without adding fields.
 */
package com.brinezo.propretymanager.bean;

/**
 * 小区信息
 */
public class CommunityInfo {
    private String communityId;
    private String communityName;

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }
}
