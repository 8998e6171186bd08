/*
 * Serializable holder for several promotion lists, one per field, each a list of
 * ResPromotionEntity; any list stays null when the payload leaves it out.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠列表
 *
 */
public class PromotionMultiListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<ResPromotionEntity> main;
    public List<ResPromotionEntity> recharge;
    public List<ResPromotionEntity> freecharge;
    public List<ResPromotionEntity> prepay;
    public List<ResPromotionEntity> data;

}
