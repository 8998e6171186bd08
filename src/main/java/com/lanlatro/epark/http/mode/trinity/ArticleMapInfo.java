/*
 * One home-screen article with id, title, source, image address, detail address and summary. All
 * fields are private strings with only getters, so instances are filled from response data rather
 * than built in code.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 首页资讯文章
 */
public class ArticleMapInfo implements Serializable {
    private String id;
    private String title;//标题
    private String source;//来源
    private String url;//图片
    private String detailurl;//详情地址
    private String shortcontent;//摘要

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public String getShortcontent() {
        return shortcontent;
    }
}
