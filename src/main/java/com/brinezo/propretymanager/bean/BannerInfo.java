/*
 * Read-only banner item with an image path and a link, both plain strings.
 */
package com.brinezo.propretymanager.bean;

/**
 * 轮播图
 */
public class BannerInfo {
    private String pic;//图片路径
    private String link;//链接

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
