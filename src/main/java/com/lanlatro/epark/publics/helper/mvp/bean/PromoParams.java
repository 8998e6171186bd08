/*
 * Serializable holder of four public string fields for one share record, filled in directly by
 * callers.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import java.io.Serializable;

/**
 * 分享记录的参数
 */
public class PromoParams implements Serializable {
    public String sharetype;//分享类型（1：微信好友，2：微信朋友圈，3：QQ，4：QQ空间）
    public String sharUrl;//分享链接
    public String sourcetype;//来源类型
    public String refid;//来源ID
}
