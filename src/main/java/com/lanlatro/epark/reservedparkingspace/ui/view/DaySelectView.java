/*
 * A reusable day cell that inflates its own layout and exposes a name text, a date text and a
 * selected or unselected state. Every constructor inflates the same layout, so the child views are
 * ready as soon as the object exists, whether it is built in code or from XML.
 */
package com.lanlatro.epark.reservedparkingspace.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class DaySelectView extends RelativeLayout {
    TextView dayname, daydate;
    View dayitem;

    public DaySelectView(Context context) {
        super(context);
        initView();
    }

    public DaySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DaySelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Passing this as the parent attaches the inflated layout as this view's child and returns
        // this view, so the lookups below search the new children.
        View rootView = inflate(getContext(), R.layout.day_select_item_layout, this);
        dayname = (TextView) rootView.findViewById(R.id.dayname);
        daydate = (TextView) rootView.findViewById(R.id.daydate);
        dayitem = rootView.findViewById(R.id.dayitem);
    }

    public void setDayname(String daystr) {
        dayname.setText(daystr);
    }

    public void setDaydate(String daydat) {
        daydate.setText(daydat);
    }

    public void setViewEnable() {

    }

    /**
     * Select and unselect always change the container and both texts together, so their selected
     * states never disagree.
     */
    public void setViewUnselect() {
        dayitem.setSelected(false);
        dayname.setSelected(false);
        daydate.setSelected(false);
    }

    public void setViewSelect() {
        dayitem.setSelected(true);
        dayname.setSelected(true);
        daydate.setSelected(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

}
