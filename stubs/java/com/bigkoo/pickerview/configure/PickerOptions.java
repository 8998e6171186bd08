/**
 * Stand-in for Android-PickerView 4.x's PickerOptions: the settings a builder collects for its picker view.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorConfirm = Color.BLUE;
    public int textColorCancel = Color.BLUE;
    public int textColorTitle = Color.BLACK;
    public int bgColorTitle = Color.LTGRAY;
    public int bgColorWheel = Color.WHITE;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorCenter = Color.BLACK;
    public int textColorOut = Color.GRAY;
    public int dividerColor = Color.LTGRAY;
    public boolean cancelable = true;
    public boolean cyclic;
    public boolean isCenterLabel = true;
    public boolean isDialog;

    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Time picker: unit labels of year, month, day, hour, minute, second. */
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
