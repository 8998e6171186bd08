package com.lanlatro.epark.publics.interfaces;

/**
 * 模型基类接口
 */
public interface IModel {
}
