/**
 * Stand-in for Android-PickerView 4.x's TimePickerView: wheels for the shown fields of year, month, day, hour,
 * minute and second, kept within the builder's date range; confirming reports the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Keeps one Calendar, current, as the picker's state: a wheel is made for each field that
 * options.type switches on, and every wheel change runs readWheels() then refresh(), which clamps
 * current into start..end and narrows each wheel's bounds while the higher fields sit on a range
 * end. The month wheel shows 1..12 for Calendar's 0..11; confirming reads, clamps and reports
 * current.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate;
        end = options.endDate;
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            final NumberPicker wheel = newWheel();
            wheels[i] = wheel;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                    refresh();
                }
            });
            contentContainer.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            String label = options.labels[i];
            if (label != null && !label.isEmpty()) {
                TextView tv = new TextView(options.context);
                tv.setText(label);
                contentContainer.addView(tv);
            }
        }
        refresh();
    }

    /** Takes the wheels' values into the current date (a day past the month's end becomes its last day). */
    private void readWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int value = FIELDS[i] == Calendar.MONTH ? wheels[i].getValue() - 1 : wheels[i].getValue();
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                current.set(Calendar.DAY_OF_MONTH, 1);
                value = Math.min(value, current.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            current.set(FIELDS[i], value);
        }
    }

    /** Clamps the current date into the range and sets each wheel's bounds and value from it. */
    private void refresh() {
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? 1900 : current.getActualMinimum(field);
            int max = field == Calendar.YEAR ? 2100 : current.getActualMaximum(field);
            if (atStart) {
                min = Math.max(min, start.get(field));
            }
            if (atEnd) {
                max = Math.min(max, end.get(field));
            }
            int value = current.get(field);
            // Lower fields are bounded by the range only while the higher ones sit on its ends.
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int offset = field == Calendar.MONTH ? 1 : 0;
            wheel.setMinValue(min + offset);
            wheel.setMaxValue(max + offset);
            wheel.setValue(value + offset);
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            readWheels();
            refresh();
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), null);
        }
    }
}
