/*
 * Stateless numeric helpers. Each money, discount and distance formatter parses its input through
 * toDecimal, so null, empty or non-numeric text counts as zero rather than throwing. The class
 * also has a great-circle distance, duration formatting, a password pattern check and an MD5 hex
 * digest.
 */
package com.lanlatro.epark.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 数值工具：金额、距离、时长、摘要
 */
public class MathsUtil {

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) return BigDecimal.ZERO;
        try {
            // Surrounding whitespace is trimmed before parsing, so " 12.5 " parses.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 金额保留两位小数，如"12.5"→"12.50"；空值为"0.00"
     */
    public static String formatMoneyData(String money) {
        return toDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatMoneyDataNumber(String money) {
        return formatMoneyData(money);
    }

    public static String formatMoneyDataNumber(double money) {
        return formatMoneyData(String.valueOf(money));
    }

    public static String formatMoneyDataNumber(float money) {
        return formatMoneyData(String.valueOf(money));
    }

    /**
     * 人民币金额，如"30"→"￥30.00"
     */
    public static String formatRmbToZh(String money) {
        return "￥" + formatMoneyData(money);
    }

    /**
     * 减免费率（0~1）换算为折数，如"0.85"→"8.5"
     */
    public static String formatDiscountData(String rate) {
        // The rate is multiplied by ten and rounded to one decimal, and trailing zeros are
        // stripped. So "0.85" gives 8.50, then 8.5, then "8.5". "1" gives 10.0, then "10".
        return toDecimal(rate).multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 距离保留两位小数并去掉末尾的0，如"1.50"→"1.5"
     */
    public static String formatDistanceData(String distance) {
        BigDecimal d = toDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        // Any zero, whatever its scale, prints as "0", so zero input never shows as "0.00".
        return d.compareTo(BigDecimal.ZERO) == 0 ? "0" : d.toPlainString();
    }

    /**
     * 距离保留一位小数
     */
    public static String formatDistanceData2(String distance) {
        return toDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 两个坐标间的距离（米）
     */
    public static double getShortDistance(double lon1, double lat1, double lon2, double lat2) {
        // Haversine formula: the central angle between the two points is scaled by a radius of
        // 6378137 meters. Arguments come longitude first, then latitude.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378137.0;
    }

    /**
     * 秒数格式化为 HH:mm:ss
     */
    public static String formatTimeForSeconds(long seconds) {
        // Negative input is treated as zero. 3725 gives 1, 2 and 5, so "01:02:05"; hours above 99
        // print with more digits.
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * 秒数格式化为时长，如"1小时5分钟"、"5分钟"
     */
    public static String formatDateForSeconds(long seconds) {
        // Anything under a minute, including zero and negatives, shows as one minute. 3900 gives
        // "1小时5分钟", and 7200 gives "2小时0分钟".
        if (seconds < 60) return "1分钟";
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        return h > 0 ? h + "小时" + m + "分钟" : m + "分钟";
    }

    /**
     * 服务端文字中的"\n"换成换行
     */
    public static String newline(String text) {
        // Replaces the two-character sequence backslash-n with a real newline; null becomes an
        // empty string.
        return text == null ? "" : text.replace("\\n", "\n");
    }

    public static double getDouble(String value) {
        return toDecimal(value).doubleValue();
    }

    /**
     * 密码规则：6~16位，字母与数字组合
     */
    public static boolean regatRegax(String pwd) {
        // The two lookaheads need at least one digit and one letter, and the character class
        // allows only letters and digits.
        return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    }

    /**
     * MD5（小写十六进制）
     */
    public static String getMD5Code(String text) {
        try {
            // Null text hashes as the empty string, and the bytes are taken as UTF-8.
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking to 0–255 keeps negative bytes from printing as sign-extended ints, so
                // each byte gives exactly two hex digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
