/*
 * Reports whether external storage is mounted and the device model string from Build.
 */
package com.lanlatro.epark.util;

import android.os.Build;
import android.os.Environment;

/**
 * 运行环境
 */
public class Environments {

    /**
     * 外部存储是否可用
     */
    public static boolean isSDEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 手机型号
     */
    public static String getOsBuildModel() {
        return Build.MODEL;
    }
}
