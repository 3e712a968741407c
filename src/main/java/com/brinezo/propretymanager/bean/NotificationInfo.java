/*
 * Notice record that can travel in a Bundle: the Parcel constructor and writeToParcel move the
 * same five strings in the same order, and CREATOR rebuilds instances on the receiving side. The
 * no-argument constructor and the setters let code fill an instance field by field.
 */
package com.brinezo.propretymanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知公告（实现Parcelable，推送时经Intent传递）
 */
public class NotificationInfo implements Parcelable {
    private String sid;//通知ID
    private String title;
    private String content;//HTML
    private String time;
    private String isCheck;//0 未读 1 已读

    public NotificationInfo() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; adding a field means adding it at the same
     * place in both methods, or every later value shifts into the wrong field.
     */
    protected NotificationInfo(Parcel in) {
        sid = in.readString();
        title = in.readString();
        content = in.readString();
        time = in.readString();
        isCheck = in.readString();
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public and keep
     * this name.
     */
    public static final Creator<NotificationInfo> CREATOR = new Creator<NotificationInfo>() {
        @Override
        public NotificationInfo createFromParcel(Parcel in) {
            return new NotificationInfo(in);
        }

        @Override
        public NotificationInfo[] newArray(int size) {
            return new NotificationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(time);
        dest.writeString(isCheck);
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }
}
