/*
 * String helpers: phone and emoji checks, whitespace removal, and duration formatting. They also
 * read a parameter from a URL-style query string, which is also used for scanned code results.
 */
package com.lanlatro.epark.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringsUtil {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isPhone(String phone) {
        // Whitespace is removed first, so "138 0000 0000" passes.
        return phone != null && deleterTrim(phone).matches("^1\\d{10}$");
    }

    /**
     * 去掉所有空白
     */
    public static String deleterTrim(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    public static boolean containsEmoji(String text) {
        return EmojiTools.containsEmoji(text);
    }

    /**
     * 时长（秒）格式化为"x小时x分x秒"；不是秒数时原样返回
     */
    public static String calcuAcTimeLength(String seconds) {
        // Only plain digit strings are formatted; "-5", "1.5" and other text come back unchanged,
        // and null becomes "". Digits beyond the range of long throw NumberFormatException.
        if (TextUtils.isEmpty(seconds) || !seconds.trim().matches("\\d+")) return seconds == null ? "" : seconds;
        long total = Long.parseLong(seconds.trim());
        long h = total / 3600;
        long m = total % 3600 / 60;
        long s = total % 60;
        StringBuilder builder = new StringBuilder();
        if (h > 0) builder.append(h).append("小时");
        // Minutes show whenever hours do, so 3725 gives "1小时2分5秒", 65 gives "1分5秒", and 5 gives
        // "5秒".
        if (h > 0 || m > 0) builder.append(m).append("分");
        builder.append(s).append("秒");
        return builder.toString();
    }

    /**
     * 时长（毫秒）格式化为"x小时x分"
     */
    public static String calcuTimeHm(long millis) {
        // Milliseconds are truncated to whole minutes. 5400000 is 90 minutes, giving "1小时30分", and
        // anything under a minute gives "0分".
        long minutes = millis / 60000;
        long h = minutes / 60;
        long m = minutes % 60;
        return h > 0 ? h + "小时" + m + "分" : m + "分";
    }

    /**
     * 地址中参数的值，没有时为null
     */
    public static String getUrlParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) return null;
        int query = url.indexOf('?');
        // Without a '?', the whole string is parsed as the parameter list.
        String params = query >= 0 ? url.substring(query + 1) : url;
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && key.equals(pair.substring(0, eq))) {
                return Uri.decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    /**
     * 扫码结果中订单参数的值（扫码支付的二维码）
     */
    public static String checkScanCode(String result, String key) {
        return getUrlParam(result, key);
    }
}
