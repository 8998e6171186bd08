/*
 * Response listing the user's plates along with the binding limit.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 车牌列表
 */
public class ResCarPlateList extends ResBase {
    public List<ResCarPlate> items;
    public int maxcount;//最多可绑车牌数
}
