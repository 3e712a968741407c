/*
 * Read-only product review carrying the reviewer's avatar and nickname, the text, the creation
 * date and an optional merchant reply; any of them may be null if not supplied.
 */
package com.brinezo.propretymanager.bean;

/**
 * 商品评价
 */
public class CommentInfo {
    private String avatar;
    private String nickname;
    private String content;
    private String reply;//商家回复
    private String createdate;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getCreatedate() {
        return createdate;
    }
}
