/*
 * Response listing road sections, each with its vacant berth count.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 路段列表
 */
public class ResRoadList extends ResBase {
    public List<RoadInfo> items;
}
