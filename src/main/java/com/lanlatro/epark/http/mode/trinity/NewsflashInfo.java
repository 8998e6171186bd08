/*
 * One home-screen news flash with title, time, detail address, picture and summary. All fields are
 * private strings exposed only through getters, so nothing in the object parses or formats them.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 首页实时快报
 */
public class NewsflashInfo implements Serializable {
    private String title;//标题
    private String time;//发布时间
    private String url;//详情地址
    private String picurl;//图片
    private String shortcontent;//摘要

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getShortcontent() {
        return shortcontent;
    }
}
