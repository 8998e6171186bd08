/*
 * Pre-binding check result: when isveri is 1, data says which plate details the user must enter,
 * while platenum and isEnergyCar are filled in locally.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 绑定车牌前的校验结果：是否需要验证车架号/发动机号，以及需要的位数
 */
public class ResCarVeri extends ResBase implements Serializable {
    public int isveri;// 1：需要校验
    public VeriInfo data;// 校验要求

    /**
     * 以下两项由客户端填入，带到验证界面
     */
    public String platenum;// 车牌号
    public boolean isEnergyCar;// 是否新能源车

    /**
     * Length rules for the frame number and the engine number.
     */
    public static class VeriInfo implements Serializable {
        public int iscode;// 是否校验车架号
        public int codelen;// 车架号位数：0不需要，99全部
        public int enginelen;// 发动机号位数：0不需要，99全部
    }
}
