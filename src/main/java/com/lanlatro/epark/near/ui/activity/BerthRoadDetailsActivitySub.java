package com.lanlatro.epark.near.ui.activity;

/**
 * 路边停车详情（列表与地图打开的版本）
 */
public class BerthRoadDetailsActivitySub extends BerthRoadDetailsActivity {
}
