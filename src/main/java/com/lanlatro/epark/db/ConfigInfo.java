/*
 * Holds app-wide constants and reads and writes the user's settings. Every getter opens the
 * context's default SharedPreferences and reads one key with a fixed fallback. Unset boolean
 * switches count as on. The two setters write through an editor from getEditor and commit at once.
 * The action strings name broadcasts used elsewhere in the program, and showMessAge shows a long
 * toast in the middle of the screen.
 */
package com.lanlatro.epark.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Toast;

public class ConfigInfo {

    public static final String CONSTANT_FLAG_PARK_ACTION = "CONSTANT_FLAG_PARK_ACTION";

    public static final String SYSTEM_BELL = "systembell";
    public static final String NOTIFICATION_CLOCK = "notifition_clock";
    public static final String NOTIFICATION_SHACK = "notifition_shack";
    public static final String NOTIFICATION_MESSAGE = "notifition_message";
    public static final String NOTIFICATION_REMINDTIME = "notifition_remindtime";
    public static final String NOTIFICATION_REPICK = "notifition_repick";
    public static final String NOTIFICATION_GETCLOCK = "notifition_daojishi";
    public static final String NOTIFICATION_BELL = "notifition_bell";

    public static final String NOTIFICATION_BELLSHACK = "notifition_bellshack";
    public static final String NOTIFICATION_MESSAGEBELL = "notifition_messagebell";

    /**
     * A receiver only gets an intent whose action equals its filter string exactly, so a value
     * changed here must also change wherever the literal string, not this constant, is used to
     * register.
     */
    public static final String BROADCART_MAP_FLAG_ACTION = "com.lanlatro.epark.pub.map.acition";//选中城市后发送广播，改变首页地址
    public static final String LEAVE_RECEIVER_ACTION = "com.lanlatro.epark.pub.leave.acition";//离场,刷新列表
    public static final String RECHARGE_RECEIVER_ACTION = "com.lanlatro.epark.pub.recharge.acition";//刷新充值
    public static final String SERVICE_RECEIVER_ACTION = "com.szchmtech.parkingfee.services.acition";//服务发起全局广播
    public static final String PARK_SUCCESS_ACTION = "com.lanlatro.epark.pub.park.success.acition";//停车成功,刷新列表
    public static final String REFRESH_PARK_DATA_ACTION_NOW = "com.lanlatro.epark.pub.park.park.refresh.acition";//退出停车情况页面
    public static final String CLOCK_SHOW_ACTION = "com.lanlatro.epark.pub.park.clock.show.acition";//停车成功列表显示

    public static final int LOGIN_NO = 0;
    public static final int LOGIN_NEED = 1;


    /**
     * Gravity.CENTER with zero x and y offsets puts the toast at the screen's center. LENGTH_LONG
     * keeps it up for the platform's long duration.
     */
    public static void showMessAge(Context context, String mess) {
        Toast toast = Toast.makeText(context, mess, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static String getSysNati(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPreferences.getString(SYSTEM_BELL, "");
    }

    public static String getRemindText(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The fallback is display text naming the last 15 minutes. This key therefore holds a
        // label, not a count of minutes, and code needing minutes would have to map the label.
        return sharedPreferences.getString(NOTIFICATION_REMINDTIME, "最后15分钟提醒");
    }

    public static String getRepickText(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Falls back to a text label meaning never, again display text rather than a code.
        return sharedPreferences.getString(NOTIFICATION_REPICK, "永不");

    }

    public static boolean getClockFaction(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(NOTIFICATION_GETCLOCK, true);
    }

    public static String getBellText(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPreferences.getString(NOTIFICATION_BELL, "默认");
    }

    /**
     * Each call returns a new editor. No setter here writes the SYSTEM_BELL or NOTIFICATION_ keys,
     * so writing them takes an editor like this one. Nothing put into it is stored until commit or
     * apply is called on that same editor.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPreferences.edit();
    }

    public static boolean getBoolClock(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(NOTIFICATION_CLOCK, true);
    }

    public static boolean getBoolShack(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(NOTIFICATION_SHACK, true);
    }

    public static boolean getBoolMessage(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(NOTIFICATION_MESSAGE, true);
    }

    /**
     * 获取配置了自动续费还是手动选择
     */
    public static final String FLAG_AUTO_PAY = "flag_auto_pay";
    /**
     * Auto is 1 and manual is 2, so 0 matches neither. setAutoPay stores any int it is given
     * without checking it against these two.
     */
    public static final int FLAG_AUTO_TRUE = 1;
    public static final int FLAG_AUTO_FALSE = 2;

    public static int getAutoPay(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // An unset value reads as FLAG_AUTO_FALSE, so it means manual choice.
        return sharedPreferences.getInt(FLAG_AUTO_PAY, FLAG_AUTO_FALSE);
    }

    /**
     * 设置了自动续费还是手动选择
     */
    public static void setAutoPay(Context context, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(FLAG_AUTO_PAY, value);
        // commit writes synchronously on the calling thread and returns whether it succeeded. That
        // result is ignored here, so a failed write goes unnoticed.
        editor.commit();
    }

    /**
     * 设置了接收推送
     */
    public static final String FLAG_PUSH_MESSAGE = "flag_push_message";

    public static boolean getPushMessage(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Push stays on unless a false has been stored under this key.
        return sharedPreferences.getBoolean(FLAG_PUSH_MESSAGE, true);
    }

    /**
     * 设置是否接收推送
     */
    public static void setPushMessage(Context context, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(FLAG_PUSH_MESSAGE, value);
        // Same synchronous commit as setAutoPay; the returned success flag is dropped.
        editor.commit();
    }


    public static boolean getBoolMessageBell(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Read from a separate key from NOTIFICATION_BELL and NOTIFICATION_MESSAGE, so this switch
        // can differ from both.
        return sharedPreferences.getBoolean(NOTIFICATION_MESSAGEBELL, true);
    }

    public static boolean getBoolBellShack(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The key is distinct from NOTIFICATION_SHACK, so this combined switch is read on its own
        // and does not follow the plain shake setting.
        return sharedPreferences.getBoolean(NOTIFICATION_BELLSHACK, true);
    }

}
