package com.lanlatro.epark.reservedparkingspace.entity;

import com.lanlatro.epark.reservedparkingspace.adapter.DaySelectAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 可预约日期的一个时间段：datestr为日期（yyyy-MM-dd），daterange为时间段（如07:30-10:30）。
 * 按日期归并时，当天的各时间段放在dateStrEntitys中；isSelect为界面选中状态。
 */
public class DateStrEntity implements Serializable, Cloneable {

    private String datestr;
    private String daterange;

    public boolean isSelect;
    public List<DateStrEntity> dateStrEntitys = new ArrayList<>();

    public String getDatestr() {
        return datestr;
    }

    public String getDaterange() {
        return daterange;
    }

    /**
     * 日期加星期，如"2024-05-06 周一"；当天为"今天"
     */
    public String getDatestrAndWeek() {
        return datestr + " " + DaySelectAdapter.dateToWeek(datestr);
    }

    /**
     * The copy gets its own empty interval list, so a copy filed under a day never holds that
     * day's list.
     */
    @Override
    public DateStrEntity clone() throws CloneNotSupportedException {
        DateStrEntity entity = (DateStrEntity) super.clone();
        entity.dateStrEntitys = new ArrayList<>();
        return entity;
    }
}
