/*
 * Generic list response in which subclasses pass themselves as T, so one type is both the response
 * and the item.
 */
package com.lanlatro.epark.publics.bean;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 列表类返回数据基类：data为列表数据，edataext为附加列表数据
 */
public class ResBaseList<T> extends ResBase {

    public List<T> data;

    public List<T> edataext;
}
