package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 首页活动信息
 */
public class ResMainInfo extends ResBase {
}
