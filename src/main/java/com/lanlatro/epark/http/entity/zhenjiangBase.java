/*
 * Generic response whose payload of type T sits in the public data field.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 外层包装的返回：data为实际数据
 */
public class zhenjiangBase<T> extends ResBase {
    public T data;
}
