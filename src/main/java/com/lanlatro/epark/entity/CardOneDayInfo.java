package com.lanlatro.epark.entity;

/**
 * 畅行卡（停车场及路边泊位通用的按日卡）: the fields of a general card, plus the number of days.
 */
public class CardOneDayInfo extends GeneralCardInfo {
    private String number;//张数

    public String getNumber() {
        return number;
    }
}
