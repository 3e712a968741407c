/*
 * Extends BBSArticle with the topic body and the poster's avatar, both read-only strings.
 */
package com.brinezo.propretymanager.bean;

/**
 * 论坛主题详情
 */
public class BBSArticleDetail extends BBSArticle {
    private String content;//主题内容
    private String tUserAvator;//发帖人头像

    public String getContent() {
        return content;
    }

    public String gettUserAvator() {
        return tUserAvator;
    }
}
