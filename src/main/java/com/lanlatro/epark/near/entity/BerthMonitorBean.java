/*
 * Gson maps each berth JSON object onto BerthListBean and accepts either the long or the short key
 * for every field. The outer class holds no state of its own. A missing key leaves a string null
 * and an int 0, and 0 is not one of the listed status codes.
 */
package com.lanlatro.epark.near.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 泊位监控：单个泊位的状态（完整字段名或监控记录中的简写字段名）
 */
public class BerthMonitorBean implements Serializable {

    /**
     * Serializable, so a list of these can travel in an Intent or a Bundle.
     */
    public static class BerthListBean implements Serializable {
        /**
         * 泊位编号
         */
        @SerializedName(value = "berthcode", alternate = {"bc"})
        public String berthcode;
        /**
         * 泊位状态：1空闲 2待申请 3未申请 4已申请 5超时 6免费
         */
        @SerializedName(value = "berthcarstatus", alternate = {"bcs"})
        public int berthcarstatus;
        /**
         * 车牌号
         */
        @SerializedName(value = "carplate", alternate = {"c"})
        public String carplate;
        /**
         * 泊位方向：2为反向
         */
        @SerializedName(value = "linedirection", alternate = {"ld"})
        public int linedirection;
        /**
         * 欠费状态：2为有欠费/逃逸
         */
        @SerializedName(value = "arrearstate", alternate = {"as"})
        public int arrearstate;

        /**
         * The getters return the same values as the public fields, so either way of reading gives
         * the same result.
         */
        public String getBerthcode() {
            return berthcode;
        }

        public int getBerthcarstatus() {
            return berthcarstatus;
        }

        public String getCarplate() {
            return carplate;
        }

        public int getLinedirection() {
            return linedirection;
        }

        public int getArrearstate() {
            return arrearstate;
        }
    }
}
