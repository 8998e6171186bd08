package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A drop-down choice list (pay way, car type, plate) of the parking form: a frame around a
 * ListView that the form fills and shows or hides.
 */
public class ListPayTypeView extends LinearLayout {

    private final ListView listView;

    public ListPayTypeView(Context context) {
        this(context, null);
    }

    public ListPayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listView = new ListView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // In the form's ScrollView the list is as tall as its rows: the form scrolls, not the list.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        listView.setVerticalScrollBarEnabled(false);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ListView getListView() {
        return listView;
    }
}
