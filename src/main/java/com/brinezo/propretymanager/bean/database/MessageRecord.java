/*
 * Row of the local message table, saved and queried through LitePal because it extends
 * DataSupport; its four string fields become the columns.
 */
package com.brinezo.propretymanager.bean.database;

import org.litepal.crud.DataSupport;

/**
 * 本机保存的消息，按用户手机号userPhoneNumber查询
 */
public class MessageRecord extends DataSupport {

    /**
     * Has a setter but no getter, so code reading a record gets only its title, content and time
     * back.
     */
    private String userPhoneNumber;
    private String title;
    private String content;
    private String time;

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
