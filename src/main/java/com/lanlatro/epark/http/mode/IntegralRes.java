/*
 * User points response; score is a boxed Integer, so getScore can return null.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 用户积分
 */
public class IntegralRes extends ResBase {
    private Integer score;

    public Integer getScore() {
        return score;
    }
}
