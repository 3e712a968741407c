/*
 * Holds one reply to a comment, with nickname, avatar, content and time as plain strings; each
 * getter returns exactly what its setter last stored, or null before that.
 */
package com.brinezo.propretymanager.bean;

/**
 * 主题评论回复
 */

public class BBSCommentReplay {
    //回复 昵称
    private String tUser;
    //回复 头像
    private String tUserAvator;

    /**
     * content and tTime are declared below these accessors, which Java allows.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    //内容
    private String content;
    //时间
    private String tTime;

    public String gettTime() {
        return tTime;
    }

    public void settTime(String tTime) {
        this.tTime = tTime;
    }

    public String gettUser() {
        return tUser;
    }

    public void settUser(String tUser) {
        this.tUser = tUser;
    }

    public String gettUserAvator() {
        return tUserAvator;
    }

    public void settUserAvator(String tUserAvator) {
        this.tUserAvator = tUserAvator;
    }
}
