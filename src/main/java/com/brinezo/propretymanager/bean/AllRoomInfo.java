/*
 * Read-only room choice for adding a house: an id plus the unit and house number as separate
 * strings.
 */
package com.brinezo.propretymanager.bean;

/**
 * 添加房屋 房间信息
 */
public class AllRoomInfo {
    private String id;
    private String unit;//单元
    private String housenum;//房号

    public String getId() {
        return id;
    }

    public String getUnit() {
        return unit;
    }

    public String getHousenum() {
        return housenum;
    }
}
