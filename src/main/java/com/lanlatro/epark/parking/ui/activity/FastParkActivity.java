/*
 * Shows the on-street parking screen by adding FastRoadFragment to fast_content, and handles its
 * title bar, page-time analytics and return from payment. startPageDuration and stopPageDuration
 * are called from onResume and onPause, and onPageDuration reports positive second counts as
 * Park_lasting; back presses are logged as Park_return. A PAY_RESULT request that returns
 * RESULT_OK closes the screen. IntentBuilder is a separate entry point that collects optional
 * extras and launches FastParkSubActivity rather than this activity. Each of its to() methods does
 * nothing when Configurator reports road parking as unsupported or closed.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkSubActivity;
import com.lanlatro.epark.trinity.home.ui.fragment.FastRoadFragment;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * Description：去路内停车
 */
public class FastParkActivity extends BasisActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult, where a successful result for it finishes this
     * screen.
     */
    public static final int PAY_RESULT = 6;
    public static final int INTENT_SELECT_COUPON = 0x07;
    public static final int INTENT_SELECT_PLATE = 0x08;
    public static final int KJ_IDC = 0x09;


    View backBtn;
    TextView headTitle;
    TextView txHeadRight;

    private FragmentManager fm;
    private FragmentTransaction ft;

    /**
     * Held so that a repeat showFragment shows the existing fragment instead of adding a second
     * one.
     */
    protected Fragment fastBuyedFragment;
    /**
     * Read from the type extra, and 0 when that extra is absent.
     */
    protected int comingType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_park_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        showFragment();
    }

    @Override
    public void initView() {
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        headTitle.setText("我要停车");

        comingType = getIntent().getIntExtra("type", 0);
    }
    /**
     * Each call opens and commits its own transaction around isFastBuyedPark.
     */
    private void showFragment() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        isFastBuyedPark();
        ft.commit();
    }

    private void isFastBuyedPark() {
        if (null == fastBuyedFragment) {
            fastBuyedFragment = FastRoadFragment.newInstance();
            ft.add(R.id.fast_content, fastBuyedFragment, "buyedpark");
        } else {
            ft.show(fastBuyedFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPageDuration();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onPageDuration(int second) {
        super.onPageDuration(second);
        // Visits of zero seconds are not reported.
        if (second > 0) {
            UMAnalyzer.onEvent(mContext, "Park_lasting", second);
        }
    }


    /**
     * Shows the chosen city name with its suffix cleared, or "未选择" when no city is set or its
     * cityid is empty. The location icon sits to the left of the text.
     */
    private void setRightLoc() {
        SelectCityEntity selectcity = CitySelectHelper.getDefault().entityOfcity;
        if (selectcity != null && !TextUtils.isEmpty(selectcity.cityid)) {
            txHeadRight.setText(selectcity.getCitynameClearSuffix());
        } else {
            txHeadRight.setText("未选择");
        }

        Drawable drawable = AppCompatResources.getDrawable(mContext, R.drawable.vct_selector_parking_home_ic_loc);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txHeadRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setTitle(String title) {
        headTitle.setText(title);
    }

    @Override
    public void setTitleColor(int color) {
        headTitle.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.head_right_tv:
                openCityList();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Park_return");
    }

    /**
     * Started with startActivity and the extra click set to true, so no result comes back to
     * onActivityResult and a city picked there is not read here.
     */
    private void openCityList() {
        Intent cityIntent = new Intent(this, SelectCityActivity.class);
        cityIntent.putExtra("click", true);
        startActivity(cityIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_RESULT && resultCode == RESULT_OK) {
            finish();
        }
    }

    public static IntentBuilder build() {
        return new IntentBuilder();
    }

    /**
     * Builds intents for FastParkSubActivity. The defaults are type -1, which leaves the extra
     * out, enable true and isReserve false.
     */
    public static class IntentBuilder {
        int type = -1;
        String berthCode;
        String orderId;//预留车位订单号
        boolean enable = true;
        boolean isReserve = false;

        public IntentBuilder setBerthCode(String berthCode) {
            this.berthCode = berthCode;
            return this;
        }

        public IntentBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public IntentBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public IntentBuilder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public IntentBuilder setReserve(boolean reserve) {
            isReserve = reserve;
            return this;
        }

        /**
         * data, type and orderid are added only when set. enable and isReserve are always added,
         * so the receiver always gets their values.
         */
        private Intent getIntent(Context context) {
            Intent intent = new Intent(context, FastParkSubActivity.class);
            if (!TextUtils.isEmpty(berthCode)) {
                intent.putExtra("data", berthCode);
            }
            if (type != -1) {
                intent.putExtra("type", type);
            }
            if (!TextUtils.isEmpty(orderId)) {
                intent.putExtra("orderid", orderId);
            }
            intent.putExtra("enable", enable);
            intent.putExtra("isReserve", isReserve);
            return intent;
        }

        /**
         * Every to() overload checks Configurator first and returns silently when road parking is
         * unsupported or closed, so callers get neither a launch nor an error.
         */
        public void to(Activity activity, int reqCode) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) return;
            activity.startActivityForResult(getIntent(activity), reqCode);
        }

        public void to(Fragment fragment, int reqCode) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) return;

            Intent intent = getIntent(fragment.getContext());
            fragment.startActivityForResult(intent, reqCode);
        }

        public void to(Fragment fragment) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) return;

            Intent intent = getIntent(fragment.getContext());
            fragment.startActivity(intent);
        }

        /**
         * -1 stands for no extra flags.
         */
        public void to(Context context) {
            to(context, -1);
        }

        public void to(Context context, int flag) {
            if (!Configurator.trinity().isSupportAndOpenRoadParking()) return;

            Intent intent = getIntent(context);
            // Any value other than -1 is OR-ed into the intent flags by addFlags.
            if(flag != -1){
                intent.addFlags(flag);
            }
            context.startActivity(intent);
        }
    }
}
