/*
 * Immutable holder for one picture path, set once in the constructor and read through getUrl.
 */
package com.brinezo.propretymanager.adapter;

/**
 * 服务详情的一张图片：相对服务器的路径
 */
public class RequestPictureList {

    private String url;

    public RequestPictureList(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
