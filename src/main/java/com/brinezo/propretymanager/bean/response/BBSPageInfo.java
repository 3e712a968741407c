/*
 * Forum home entry for one community: its ID and name, the user's certification there, and its
 * forum categories; Response_GetBBSPage returns a list of these.
 */
package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.BBSCategory;
import java.util.List;

/**
 * 论坛首页 一个小区及其分类
 */
public class BBSPageInfo {
    private String communityId;
    private String communityName;
    /**
     * The flag is a string, so test it against "0" as text, not as a number.
     */
    private String certify;//0 已认证
    private List<BBSCategory> bbsCategoryList;

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCertify() {
        return certify;
    }

    public List<BBSCategory> getBbsCategoryList() {
        return bbsCategoryList;
    }
}
