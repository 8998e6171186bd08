/*
 * One user plate in a selection list. The flags from the response are strings compared against
 * "1".
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 用户的车牌（预约选车）
 */
public class ResCarPlate implements Serializable {
    public String carnumber;//车牌号
    public String carnumtype;//车牌类型(1:新能源)
    public String isreserved;//是否已有预约(1:是)
    /**
     * Selection state for the list UI, false until setSelected is called.
     */
    private boolean selected;

    public boolean isReserved() {
        return "1".equals(isreserved);
    }

    public boolean isSelelct() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
