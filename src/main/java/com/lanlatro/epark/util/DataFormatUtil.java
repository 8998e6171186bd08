/*
 * Small stateless formatting helpers. They join strings into a reused builder, round amounts to
 * two decimals, convert dp to px, strip a city suffix, URL-encode and decode in UTF-8, and set a
 * view's pixel height.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 数据格式工具：拼接、金额、尺寸换算、编码
 */
public class DataFormatUtil {

    /**
     * 清空builder后依次拼接，返回拼接结果（builder可重复使用）
     */
    public static String addText(StringBuilder builder, String... texts) {
        // Clearing first drops whatever an earlier call left in the shared builder. A null entry
        // appends the text "null".
        builder.setLength(0);
        for (String text : texts) {
            builder.append(text);
        }
        return builder.toString();
    }

    /**
     * 保留两位小数（四舍五入），如12.5→"12.50"
     */
    public static String doubleTo2pRTstr(double value) {
        // Going through String.valueOf rounds the printed decimal, not the binary double. So 2.675
        // becomes "2.68" and 12.5 becomes "12.50". NaN or infinity throws NumberFormatException
        // from BigDecimal.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String doubleTo2pRTstr(Double value) {
        // A null value formats as "0.00".
        return doubleTo2pRTstr(value == null ? 0d : value.doubleValue());
    }

    /**
     * dp转px
     */
    public static int setDip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 去掉城市名末尾的"市"
     */
    public static String noneSHI(String city) {
        // Removes only one trailing character, so "北京市" becomes "北京"; other input is returned
        // unchanged, including null.
        if (city != null && city.endsWith("市")) return city.substring(0, city.length() - 1);
        return city;
    }

    public static String getEncodedStr(String str) {
        if (str == null) return null;
        try {
            // URLEncoder turns a space into "+", not "%20".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    public static String getDecodedStr(String str) {
        if (str == null) return null;
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }

    /**
     * 设置视图高度(px)
     */
    public static void setViewsHeightPx(Activity activity, int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view without layout params gets match_parent width along with the height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
