/*
 * Formats millisecond timestamps as text in fixed patterns, using the device's default time zone.
 * It also re-formats a minute-precision time string with seconds added. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.lanlatro.epark.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（参数为毫秒时间戳）
 */
public class DateDeserializer {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String longDateToStr2(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String longDateToStr2(Long time) {
        // A null timestamp gives an empty string rather than throwing.
        return time == null ? "" : longDateToStr2(time.longValue());
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String longDateToStr3(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String longDateToStr3(Long time) {
        return time == null ? "" : longDateToStr3(time.longValue());
    }

    /**
     * MM-dd HH:mm
     */
    public static String longDateToStrMdhm(long time) {
        return format("MM-dd HH:mm", time);
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatToStr(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * yyyy年MM月dd日
     */
    public static String formatToZh(long time) {
        return format("yyyy年MM月dd日", time);
    }

    /**
     * "yyyy-MM-dd HH:mm" → "yyyy-MM-dd HH:mm:ss"；无法解析时原样返回
     */
    public static String dataToStrDate2(String date) {
        try {
            // parse reads from the start of the text and ignores anything after the minutes, so
            // input that already has seconds comes back with ":00".
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(d);
        } catch (ParseException | NullPointerException e) {
            // Unparseable text is returned as given, and null input returns null through the
            // caught NullPointerException.
            return date;
        }
    }
}
