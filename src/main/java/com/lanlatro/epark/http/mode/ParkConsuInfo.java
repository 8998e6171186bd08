/*
 * One Serializable parking news item; all fields are public and named as received.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 停车资讯
 */
public class ParkConsuInfo implements Serializable {
    public String id;
    public String Title;//标题
    public String ArticleContent;//摘要
    public String TopImgUrl;//图片
    public String AppContentUrl;//详情地址
    public long ReleaseDate;//发布时间，0为无
}
