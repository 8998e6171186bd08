/*
 * Service-type item whose own type also serves as the response, so data holds more of the same
 * items.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.io.Serializable;

/**
 * 车生活服务类型列表；一个类型同时用作返回体(data、hint)与列表项
 */
public class ResCarLifeListInfo extends ResBaseList<ResCarLifeListInfo> implements Serializable {
    public String paraname;// 服务名称
    public int paravalue;// 服务商类型
    public int parastate;// 1：已开放  0：未开放
    public String hint;// 未开放时的提示
}
