/*
 * Wraps a reply saying whether a plate owes fees; only "1" counts as owing.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 车牌是否有欠费
 */
public class ArrearsResultInfo extends ResBase {
    private String isarrear;//是否欠费(1:是)

    public boolean isArrear() {
        return "1".equals(isarrear);
    }
}
