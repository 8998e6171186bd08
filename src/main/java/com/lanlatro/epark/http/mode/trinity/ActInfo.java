/*
 * One home-screen advert entry with a link and a title, read only through getters.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 首页广告条目（收费提示广告）
 */
public class ActInfo implements Serializable {
    private String showurl;//广告链接
    private String showtitle;//广告标题

    public String getShowurl() {
        return showurl;
    }

    public String getShowtitle() {
        return showtitle;
    }
}
