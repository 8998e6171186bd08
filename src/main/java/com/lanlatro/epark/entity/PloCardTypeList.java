/*
 * Wraps a list of month-card types with a support flag and two ids that come back in the same
 * response.
 */
package com.lanlatro.epark.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

public class PloCardTypeList extends ResBaseList<PloCardTypeInfo> {
    //是否支持办月卡  0-否 1-是
    private String issuport;
    private String cid;
    private String ploid;

    /**
     * Only the exact string "1" yields true; null, "0", or any other text gives false.
     */
    public boolean isSupport() {
        return "1".equals(issuport);
    }

    public String getIssuport() {
        return issuport;
    }

    public void setIssuport(String issuport) {
        this.issuport = issuport;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPloid() {
        return ploid;
    }

    public void setPloid(String ploid) {
        this.ploid = ploid;
    }
}
