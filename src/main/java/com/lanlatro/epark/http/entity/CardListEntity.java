/*
 * Generic reply whose data list holds cards of whatever type the caller names.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 卡列表
 */
public class CardListEntity<T> extends ResBase {
    public List<T> data;
}
