/**
 * Stand-in for Android-PickerView 4.x's OnOptionsSelectListener: told the chosen row indexes when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** @param v the view the picker was shown for (none here, so null) */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
