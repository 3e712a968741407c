/*
 * Holds one forum topic as a plain mutable object: its title, topic and category ids, poster, post
 * time, an image path, an image flag, a pinned flag and two reply counters. Every field is private
 * and reached only through a getter and setter pair that store or return the value unchanged, with
 * no checks or conversion, so callers fill an instance field by field and read it back in any
 * order.
 */
package com.brinezo.propretymanager.bean;

/**
 * 论坛主题
 */

public class BBSArticle {
    //是否有图片标记
    private int hasIamge;
    //主题标题
    private String topicTitle;
    //主题ID
    private String topicId;
    //帖子分类编号
    private String categoryId;
    //帖子内容（图片路径）
    private String filePath;
    //最新回复
    private int bbs_replay=0;

    /**
     * The image marker is an int rather than a boolean, so it starts at 0 and any integer a caller
     * passes is kept as given.
     */
    public int getHasIamge() {
        return hasIamge;
    }

    public void setHasIamge(int hasIamge) {
        this.hasIamge = hasIamge;
    }

    /**
     * bbs_replay is initialised to 0 explicitly, so a new article reports 0 here until
     * setBbs_replay is called.
     */
    public int getBbs_replay() {
        return bbs_replay;
    }

    public void setBbs_replay(int bbs_replay) {
        this.bbs_replay = bbs_replay;
    }

    /**
     * top and tReplayCount are declared further down the class, which Java allows.
     */
    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int gettReplayCount() {
        return tReplayCount;
    }

    public void settReplayCount(int tReplayCount) {
        this.tReplayCount = tReplayCount;
    }

    //是否置顶
    private int top;
    //回复数量
    private int tReplayCount;

    public String gettUser() {
        return tUser;
    }

    public void settUser(String tUser) {
        this.tUser = tUser;
    }

    //发帖人
    private String tUser;



    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String gettTime() {
        return tTime;
    }

    public void settTime(String tTime) {
        this.tTime = tTime;
    }


    //发帖时间
    private String tTime;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
