/*
 * Reply type extending ResBase that carries the promotion payload in data.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 各页面的优惠活动
 */
public class ResPromotionMultiEntity extends ResBase {
    public PromotionMultiListEntity data;
}
