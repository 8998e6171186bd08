/*
 * Builds a bottom bar of five tabs from an inflated layout and keeps the index of the highlighted
 * tab in checkIndex. It reports taps to one OnTabCheckedListener with the tapped tab's view id.
 * Taps go through onClick, which compares against checkIndex, repaints labels and icons through
 * setViewByIndex and then calls the listener. checkTab lets the host move the highlight without
 * any callback. The third tab appears only in demo mode, the fifth is gated on login, and a
 * separate label can show or hide a count.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.util.AppFunctionUtil;

public class GroupTabView extends LinearLayout implements View.OnClickListener {

    private OnTabCheckedListener onTabCheckedListener = null;

    /**
     * Index of the highlighted tab as setViewByIndex understands it: 0 to 3 for the first four
     * tabs and 5 for the fifth. It starts at 0, which matches the setViewByIndex(0) call at the
     * end of initView.
     */
    private int checkIndex = 0;
    private TextView tx1,tx2,tx3,tx4,tx5,msg;
    private ImageView img1,img2,img3,img4,img5;
    private View tab3;
    private View tab1RedView;

    public GroupTabView(Context context) {
        super(context);
        initView();
    }

    public GroupTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates with this view as the parent, so the tab views become its children and findViewById
     * on this view reaches them. Every view field is filled here, so this must finish before any
     * other method runs.
     */
    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_group_tab_bottom, this);
        findViewById(R.id.tab1).setOnClickListener(this);
        findViewById(R.id.tab2).setOnClickListener(this);
        tab3 = findViewById(R.id.tab3);
        tab3.setOnClickListener(this);
        findViewById(R.id.tab4).setOnClickListener(this);
        findViewById(R.id.tab5).setOnClickListener(this);

        tx1 = findViewById(R.id.tab_tx1);
        tx2 = findViewById(R.id.tab_tx2);
        tx3 = findViewById(R.id.tab_tx3);
        tx4 = findViewById(R.id.tab_tx4);
        tx5 = findViewById(R.id.tab_tx5);

        img1 = findViewById(R.id.tab_img1);
        img2 = findViewById(R.id.tab_img2);
        img3 = findViewById(R.id.tab_img3);
        img4 = findViewById(R.id.tab_img4);
        img5 = findViewById(R.id.tab_img5);

        msg = findViewById(R.id.tab_msg);
        tab1RedView = findViewById(R.id.tab1_red_img);

        //第三个标签只在demo时显示
        boolean demo = SettingPreferences.getInstance().isDemo();
        tab3.setVisibility(demo ? VISIBLE : GONE);

        // Paints the first tab as selected without calling the listener, which cannot have been
        // set yet while the constructor runs.
        setViewByIndex(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1: {
                // Tapping the tab that is already highlighted changes nothing and sends no
                // callback; the first three tabs share this pattern.
                if (checkIndex != 0) {
                    setViewByIndex(0);
                    checkIndex = 0;

                    if (onTabCheckedListener != null)
                        onTabCheckedListener.onChecked(R.id.tab1);
                }
                break;
            }
            case R.id.tab2: {
                if (checkIndex != 1) {
                    setViewByIndex(1);
                    checkIndex = 1;

                    if (onTabCheckedListener != null)
                        onTabCheckedListener.onChecked(R.id.tab2);
                }
                break;
            }
            case R.id.tab3: {
                if (checkIndex != 2) {
                    setViewByIndex(2);
                    checkIndex = 2;

                    if (onTabCheckedListener != null)
                        onTabCheckedListener.onChecked(R.id.tab3);
                }
                break;
            }
            // Unlike the first three tabs, the fourth notifies the listener on every tap, even
            // when it is already highlighted; checkTab only skips the repaint.
            case R.id.tab4:
                checkTab(3);
                if (onTabCheckedListener != null) {
                    onTabCheckedListener.onChecked(R.id.tab4);
                }
                break;

            case R.id.tab5:
                // When AppFunctionUtil.isNotLogin returns true the tap is dropped, with no
                // highlight change and no callback. The cast requires the view's context to be an
                // Activity; any other Context type throws ClassCastException.
                if (AppFunctionUtil.isNotLogin((Activity) getContext(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                // The fifth tab uses index 5, not 4, because that is where setViewByIndex keeps
                // its case for the fifth tab.
                checkTab(5);
                if (onTabCheckedListener != null) {
                    onTabCheckedListener.onChecked(R.id.tab5);
                }
                break;
        }
    }

    /**
     * Moves the highlight for the host without notifying the listener. Only 0, 1, 2, 3 and 5
     * change the look. Any other value, such as 4, is still stored in checkIndex while the labels
     * and icons stay as they were.
     */
    public void checkTab(int pos) {
        if (checkIndex != pos) {
            setViewByIndex(pos);
            checkIndex = pos;
        }
    }

    public void setOnTabCheckedListener(OnTabCheckedListener onTabCheckedListener) {
        this.onTabCheckedListener = onTabCheckedListener;
    }

    /**
     * Receives the tapped tab's view id, such as R.id.tab2, not the index kept in checkIndex.
     */
    public interface OnTabCheckedListener {
        void onChecked(int i);
    }

    /**
     * Gives the chosen tab the theme_01 label color and the selected state on its icon, and every
     * other tab black3 and not selected. The selected state is what lets a state-list drawable
     * switch the icon's image. Values outside 0, 1, 2, 3 and 5 match no case and leave every view
     * unchanged.
     */
    private void setViewByIndex(int i) {
        switch (i) {
            case 0:
                tx1.setTextColor(getResources().getColor(R.color.theme_01));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(true);
                img2.setSelected(false);
                img3.setSelected(false);
                img4.setSelected(false);
                img5.setSelected(false);
                break;
            case 1:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.theme_01));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(false);
                img2.setSelected(true);
                img3.setSelected(false);
                img4.setSelected(false);
                img5.setSelected(false);
                break;
            case 2:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.theme_01));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(false);
                img2.setSelected(false);
                img3.setSelected(true);
                img4.setSelected(false);
                img5.setSelected(false);
                break;
            case 3:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.theme_01));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(false);
                img2.setSelected(false);
                img3.setSelected(false);
                img4.setSelected(true);
                img5.setSelected(false);
                break;
            case 5:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.theme_01));
                img1.setSelected(false);
                img2.setSelected(false);
                img3.setSelected(false);
                img4.setSelected(false);
                img5.setSelected(true);
                break;
        }
    }

    /**
     * Looks the label up again before setting the text, then makes it visible; the count is shown
     * exactly as passed in.
     */
    public void setMessageText(String count) {
        msg = (TextView) findViewById(R.id.tab_msg);
        msg.setText(count);
        msg.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE hides the label but, unlike GONE, keeps the space it takes in the layout.
     */
    public void hideMessageText() {
        msg.setVisibility(View.INVISIBLE);
    }

    public void setRed1Visible(boolean visible) {
    }
}
