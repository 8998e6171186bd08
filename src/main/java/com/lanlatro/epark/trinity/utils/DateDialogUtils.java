/*
 * Shows either a full date picker or a year-and-month picker over the given activity and reports
 * the chosen date to the callback. Both dialogs start from one shared Calendar and write the
 * choice back to it. So the next dialog of either kind opens at the last confirmed choice, and
 * before any choice it opens at the current time. The year-month dialog places two NumberPickers
 * in an AlertDialog and reports the first day of the chosen month.
 */
package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择对话框：年月日，或仅年月。选中的日期交给 {@link Callback}，
 * 下次打开时从上次选中的日期开始。
 */
public class DateDialogUtils {

    private final Activity mActivity;
    private final Callback mCallback;
    /**
     * Initialised to the moment of construction; it changes only when a date is confirmed in one
     * of the dialogs.
     */
    private final Calendar mSelected = Calendar.getInstance();

    public interface Callback {
        void onResult(Date date);
    }

    public DateDialogUtils(Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 选择年月日（不晚于今天）
     */
    public void showDateDialog() {
        // No dialog is built for a missing or finishing activity; the callback is then never
        // called.
        if (mActivity == null || mActivity.isFinishing()) return;
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar.set with three fields keeps the earlier time of day; only year, month
                // and day change.
                mSelected.set(year, month, dayOfMonth);
                if (mCallback != null) mCallback.onResult(mSelected.getTime());
            }
        }, mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH), mSelected.get(Calendar.DAY_OF_MONTH));
        // Only an upper bound is set: any date up to the current moment can be chosen, with no
        // lower limit.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * 选择年月（不晚于本月），结果为该月 1 日
     */
    public void showDateDialogYearMoth(String title) {
        if (mActivity == null || mActivity.isFinishing()) return;
        final Calendar now = Calendar.getInstance();
        final NumberPicker yearPicker = new NumberPicker(mActivity);
        final NumberPicker monthPicker = new NumberPicker(mActivity);
        // Years run from ten before the current year up to the current year, eleven values, and
        // the wheel does not wrap.
        yearPicker.setMinValue(now.get(Calendar.YEAR) - 10);
        yearPicker.setMaxValue(now.get(Calendar.YEAR));
        // A stored year later than the current one is brought back to the current year.
        yearPicker.setValue(Math.min(mSelected.get(Calendar.YEAR), now.get(Calendar.YEAR)));
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar months count from 0 while the picker shows 1 to 12, hence the +1 here and the
        // -1 on confirm.
        monthPicker.setValue(mSelected.get(Calendar.MONTH) + 1);
        yearPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "年";
            }
        });
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "月";
            }
        });

        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearPicker);
        layout.addView(monthPicker);

        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int year = yearPicker.getValue();
                        // E.g. picking 12 in the current year while the current month is 3 (index
                        // 2) gives index 11, which is then reduced to 2.
                        int month = monthPicker.getValue() - 1;
                        // A month after the current one is brought back to the current month.
                        if (year == now.get(Calendar.YEAR) && month > now.get(Calendar.MONTH)) {
                            month = now.get(Calendar.MONTH);
                        }
                        // clear sets hour, minute and the smaller fields to zero, so the result is
                        // midnight on the 1st, unlike the full date dialog, which keeps the time
                        // of day.
                        mSelected.clear();
                        mSelected.set(year, month, 1);
                        if (mCallback != null) mCallback.onResult(mSelected.getTime());
                    }
                })
                .show();
    }
}
