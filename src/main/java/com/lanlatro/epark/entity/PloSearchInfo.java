/*
 * Read-only search result for a lot that offers monthly cards; all values, distance included, stay
 * as the server's text.
 */
package com.lanlatro.epark.entity;

import java.io.Serializable;

/**
 * 可办理月卡的停车场（搜索结果）
 */
public class PloSearchInfo implements Serializable {
    private String ploid;//停车场id
    private String ploname;//停车场名称
    private String cid;//运营公司id
    private String address;//地址
    private String distance;//距离

    public String getPloid() {
        return ploid;
    }

    public String getPloname() {
        return ploname;
    }

    public String getCid() {
        return cid;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
