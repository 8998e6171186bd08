/*
 * Holds one discount activity and decides whether it is still running by parsing endtime against
 * the current clock, trying several date formats in turn.
 */
package com.lanlatro.epark.mine.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 折扣活动信息
 */
public class ResDiscountDataEntity implements Serializable {
    public String actname;//活动名称
    public String discountrate;//折扣率，如"8.5"
    public String endtime;//结束时间，如"2024-12-31 23:59:59"
    public String acturl;//活动页面地址

    /**
     * 活动是否仍在有效期内：结束时间未到
     */
    public boolean isDiscountValid() {
        if (TextUtils.isEmpty(endtime)) return false;
        // Surrounding spaces are trimmed first, and a time that no pattern can parse counts as
        // expired.
        Date end = parseTime(endtime.trim());
        return end != null && end.getTime() >= System.currentTimeMillis();
    }

    private static Date parseTime(String time) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy.MM.dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing rejects out-of-range values such as month 13 instead of rolling
                // them over, so the next pattern is tried.
                format.setLenient(false);
                Date date = format.parse(time);
                // 只有日期时，当天结束前都有效
                if (!pattern.contains("HH")) date = new Date(date.getTime() + 24L * 60 * 60 * 1000 - 1);
                return date;
            } catch (ParseException ignored) {
            }
        }
        // Reached only when every pattern fails.
        return null;
    }
}
