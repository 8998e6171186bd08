/*
 * Name-value pair with getters only, where both values are strings, so a numeric setting must be
 * parsed by the caller.
 */
package com.lanlatro.epark.publics.bean;

import java.io.Serializable;

/**
 * 系统参数：名称与取值
 */
public class ResParameterInfo implements Serializable {
    private String paraname;
    private String paravalue;

    public String getParaname() {
        return paraname;
    }

    public String getParavalue() {
        return paravalue;
    }
}
