/*
 * Response for an agreement web page: the data field is a single ResParameterInfo, read through
 * getData.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.bean.ResParameterInfo;

/**
 * 协议（网页）地址：paraname为标题，paravalue为地址
 */
public class UserProtocolEntity extends ResBase {
    private ResParameterInfo data;

    public ResParameterInfo getData() {
        return data;
    }
}
