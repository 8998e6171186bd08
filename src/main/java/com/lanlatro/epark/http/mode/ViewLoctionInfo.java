package com.lanlatro.epark.http.mode;

/**
 * 引导页动画中视图的位置
 */
public class ViewLoctionInfo {
}
