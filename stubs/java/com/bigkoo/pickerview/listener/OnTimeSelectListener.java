/**
 * Stand-in for Android-PickerView 4.x's OnTimeSelectListener: told the chosen date when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** @param v the view the picker was shown for (none here, so null) */
    void onTimeSelect(Date date, View v);
}
