/*
 * Read-only bound room: its id, a combined display name and the certification flag, which is a
 * string rather than a boolean.
 */
package com.brinezo.propretymanager.bean;

/**
 * 绑定的房屋
 */
public class RoomInfo {
    private String roomId;
    private String roomName;//小区-房间
    private String isCertified;//已认证

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getIsCertified() {
        return isCertified;
    }
}
