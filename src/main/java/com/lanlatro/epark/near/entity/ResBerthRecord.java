/*
 * Adds the berth list to the shared response base. Gson fills it from whichever of the two keys
 * appears and leaves it null when neither does.
 */
package com.lanlatro.epark.near.entity;

import com.google.gson.annotations.SerializedName;
import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 路段泊位监控返回类：泊位列表（接口返回"data"，监控记录样例中为"berthList"）
 */
public class ResBerthRecord extends ResBase {

    @SerializedName(value = "data", alternate = {"berthList"})
    public List<BerthMonitorBean.BerthListBean> data;
}
