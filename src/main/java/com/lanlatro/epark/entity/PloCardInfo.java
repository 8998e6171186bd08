/*
 * A parking-lot monthly card: the shared card fields plus the lot, validity, payment flag and the
 * card types that can be chosen.
 */
package com.lanlatro.epark.entity;

import java.util.List;

/**
 * 停车场月卡
 */
public class PloCardInfo extends CardInfo {
    private String ploid;//停车场id
    private String ploname;//停车场名称
    private long carddate;//有效期
    /**
     * Returned as raw text; unlike isEnable, no helper here tests it for "1".
     */
    private String ispay;//是否已支付(1:是)
    public List<PloCardTypeInfo> monthCardTypes;//可选的月卡类型

    public String getPloid() {
        return ploid;
    }

    public void setPloid(String ploid) {
        this.ploid = ploid;
    }

    public String getPloname() {
        return ploname;
    }

    public void setPloname(String ploname) {
        this.ploname = ploname;
    }

    public long getCarddate() {
        return carddate;
    }

    public String getIspay() {
        return ispay;
    }
}
