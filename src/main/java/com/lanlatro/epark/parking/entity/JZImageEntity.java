/*
 * Serializable advert entry holding an image address and a click-through address.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * 缴费结果页广告图：图片地址与点击后打开的详情页地址
 */
public class JZImageEntity implements Serializable {
    public String imageurl;// 图片地址
    public String detailurl;// 详情页地址，为空时不响应点击
}
