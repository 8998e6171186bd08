package com.lanlatro.epark.near.ui.activity;

/**
 * 停车场详情（列表、地图与快速停车打开的版本）
 */
public class ParkBerthDetailActivitySub extends ParkBerthDetailActivity {
}
