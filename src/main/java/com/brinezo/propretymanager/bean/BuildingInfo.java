/*
 * Holds one building record: its own id, the id of its community, a building number and a name,
 * each stored and returned unchanged by its accessors.
 */
package com.brinezo.propretymanager.bean;

/**
 * 楼栋信息类
 */

public class BuildingInfo {
    private String id;
    private String communityid;
    /**
     * buildingnum is an int while the ids are strings, so it reads 0 until set.
     */
    private int buildingnum;
    private String buildingname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public int getBuildingnum() {
        return buildingnum;
    }

    public void setBuildingnum(int buildingnum) {
        this.buildingnum = buildingnum;
    }

    public String getBuildingname() {
        return buildingname;
    }

    public void setBuildingname(String buildingname) {
        this.buildingname = buildingname;
    }
}
