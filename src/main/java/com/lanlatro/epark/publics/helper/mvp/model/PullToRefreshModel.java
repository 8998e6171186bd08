package com.lanlatro.epark.publics.helper.mvp.model;

import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.helper.mvp.interfaces.PullToRefreshContract;

/**
 * 下拉刷新列表的数据模型：子类实现PullToRefreshContract.IModel的按页请求
 *
 * @param <T> 列表条目的类型
 */
public abstract class PullToRefreshModel<T> extends BaseModel implements PullToRefreshContract.IModel {

}
