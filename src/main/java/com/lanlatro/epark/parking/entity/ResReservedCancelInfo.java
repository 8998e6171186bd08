/*
 * Booking notice data with the active booking id and the ids of cancelled bookings, read through
 * null-safe getters.
 */
package com.lanlatro.epark.parking.entity;

import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 预约提示记录：正在进行的预约与被取消的预约
 */
public class ResReservedCancelInfo extends ResBase {
    public String bookingrecordid;// 正在预约中的记录id，无则为空
    public List<String> cancellist;// 被取消的预约记录id
    public String cancelhint;// 预约被取消的提示

    /**
     * 正在预约中的记录id；为空表示当前没有预约
     */
    public String getBookingState() {
        // Maps null to an empty string, so callers only need to test for emptiness.
        return bookingrecordid == null ? "" : bookingrecordid;
    }

    /**
     * 被取消的预约记录id，以逗号连接；没有时为空串
     */
    public String getCancelListStr() {
        // Ids a and b give "a,b", and an empty list also gives an empty string.
        return cancellist == null ? "" : TextUtils.join(",", cancellist);
    }
}
