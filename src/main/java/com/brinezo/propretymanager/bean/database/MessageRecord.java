package com.brinezo.propretymanager.bean.database;

import org.litepal.crud.DataSupport;

/**
 * 本机保存的消息，按用户手机号userPhoneNumber查询
 */
public class MessageRecord extends DataSupport {

    private String userPhoneNumber;
    private String title;
    private String content;
    private String time;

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
