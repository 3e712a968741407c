/*
 * Holds one reply to a forum topic: its id, two separate content strings, the poster's nickname
 * and avatar, the topic id it belongs to, its post time and a floor number. Each accessor stores
 * or returns its field unchanged.
 */
package com.brinezo.propretymanager.bean;

/**
 * 主题评论
 */

public class BBSComment {
    //回复ID
    private String replayId;
    //回复内容
    private String replayConcent;
    //回复内容（回复无图片，图片路径）
    private String content;

    //发帖人(昵称)
    private String tUser;
    //发帖人头像
    private String tUserAvator;
    //主题ID
    private String topicId;
    //回复发表时间
    private String tTime;
    //回复楼层号
    private long positionNum;

    /**
     * content and replayConcent are independent fields; setting one leaves the other untouched,
     * and neither is derived from the other.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplayId() {
        return replayId;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }


    public String gettUser() {
        return tUser;
    }

    public void settUser(String tUser) {
        this.tUser = tUser;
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

    /**
     * positionNum is a long and reads 0 until setPositionNum is called.
     */
    public long getPositionNum() {
        return positionNum;
    }

    public void setPositionNum(long positionNum) {
        this.positionNum = positionNum;
    }

    public String getReplayConcent() {
        return replayConcent;
    }

    public void setReplayConcent(String replayConcent) {
        this.replayConcent = replayConcent;
    }

    public String gettUserAvator() {
        return tUserAvator;
    }

    public void settUserAvator(String tUserAvator) {
        this.tUserAvator = tUserAvator;
    }
}
