/*
 * Shows the user's current parking orders in two linked pagers: the top pager holds per-order
 * timers and an indicator, and the bottom pager holds pay actions. Data comes from
 * ParkingPresenter through onParking, which refills one shared list used by both adapters. A
 * Handler ticks once a second and moves each order's parktime, counting it down for prepaid orders
 * and up for the rest. Every 30 ticks, and on each resume, it asks for the orders again. A
 * low-balance banner can be dismissed by the user for the rest of the activity's life, and pay
 * clicks lead to a new prepaid order or to a post-payment page.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.ui.activity.AutonomyPayPostActivity;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.adapter.ParkingBottomPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.ParkingTopPagerAdapter;
import com.lanlatro.epark.trinity.home.interfaces.ParkingContract;
import com.lanlatro.epark.trinity.home.model.ParkingModel;
import com.lanlatro.epark.trinity.home.presenter.ParkingPresenter;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

public class ParkingActivity<T extends ParkingPresenter> extends BasisActivity<T> implements ParkingContract.IViewSub, View.OnClickListener,
        ParkingBottomPagerAdapter.OnParkingPayClickListener {

    /**
     * Opens ParkingSubActivity rather than this class. With FLAG_ACTIVITY_CLEAR_TOP, if that
     * activity is already in the task, the activities above it are finished.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, ParkingSubActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Package-private view fields that must be assigned before initView and onParking read them.
     */
    LinearLayout mNestedScrollLayout;
    View mTopLayout;
    View mTopView;
    ImageView mBtn;
    FollowViewPager mTopPager;
    FollowViewPager mBottomPager;
    ViewPagerIndicator mViewPagerIndicator;

    View mBalanceEnoughLayout;
    View mBalanceEnoughIv;
    TextView mBalanceEnoughTv;
    /**
     * Once the banner's close icon sets this to false, onParking never shows the banner again in
     * this activity instance.
     */
    boolean mShowBalanceEnough = true;

    private ParkingTopPagerAdapter mTopPagerAdapter;
    private ParkingBottomPagerAdapter mBottomPagerAdapter;
    /**
     * Both adapters get this same list instance. onParking clears and refills it in place, so a
     * notify call is enough for the adapters to show new data.
     */
    private List<ParkingOrderInfo> mParkingInfoList = new ArrayList<>();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_parking;
    }


    @Override
    protected void initData() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void initPresenter() {
        mPresenter = (T) new ParkingPresenter(this, this, new ParkingModel());
    }

    @Override
    public void initView() {

        mBalanceEnoughLayout.setVisibility(View.GONE);
        mBalanceEnoughTv.setOnClickListener(this);
        mBalanceEnoughIv.setOnClickListener(this);

        // Colors the text after the first full-width comma. For example, with "A，B" the comma is
        // at index 1, so the span covers index 2 up to 3, which is "B". Text without that comma is
        // left uncolored.
        String text = mBalanceEnoughTv.getText().toString();
        if(text.indexOf('，')!=-1){
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)),text.indexOf('，')+1,text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBalanceEnoughTv.setText(style);
        }

        // Starts the one-second tick loop that keeps running until onDestroy.
        startTiming();
        UMAnalyzer.onEvent(mContext, "Park_timer ");
    }

    @Override
    protected void onPageDuration(int second) {
        super.onPageDuration(second);
        // Durations of zero or less are not reported.
        if (second > 0) {
            UMAnalyzer.onEvent(mContext, "Park_timerlasting", second);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPageDuration();
        // Passing true asks for a visible loading state, while the periodic refresh in the tick
        // loop passes false.
        reqParking(true);
    }

    public void reqParking(boolean isProgressState) {
        if (mPresenter != null) {
            mPresenter.reqParking(isProgressState);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onDestroy() {
        // The handler is cleared before super.onDestroy, so no tick is handled once the activity
        // is gone.
        recycleTiming();
        super.onDestroy();
    }

    private void notifyPageChanged() {
        // The adapters and indicator may still be missing before the first response that has data,
        // hence the null checks.
        if (mBottomPagerAdapter != null) {
            mBottomPagerAdapter.notifyDataSetChanged();
        }
        if (mTopPagerAdapter != null) {
            mTopPagerAdapter.notifyDataSetChanged();
        }
        if (mViewPagerIndicator != null) {
            mViewPagerIndicator.notifyDataSetChanged();
        }
    }

    /**
     * Only the back button is handled, and other ids are ignored.
     */
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Protected so that subclasses can supply their own adapters for the same shared list.
     */
    protected ParkingTopPagerAdapter getTopPagerAdapter(List<ParkingOrderInfo> data) {
        return new ParkingTopPagerAdapter(data);
    }

    protected ParkingBottomPagerAdapter getBottomPagerAdapter(List<ParkingOrderInfo> data) {
        return new ParkingBottomPagerAdapter(data);
    }

    @Override
    public void onParking(List<ParkingOrderInfo> data, boolean hasData) {
        // The list is cleared even when hasData is false, just before the screen closes.
        mParkingInfoList.clear();
        if (hasData) {
            // The adapters are created only on the first response that has data. Later responses
            // reuse them and only refill the list.
            if (mTopPagerAdapter == null) {
                mTopPagerAdapter = getTopPagerAdapter(mParkingInfoList);
                mTopPager.setAdapter(mTopPagerAdapter);
                mViewPagerIndicator.setViewPager(mTopPager);
            }

            if (mBottomPagerAdapter == null) {
                mBottomPagerAdapter = getBottomPagerAdapter(mParkingInfoList);
                mBottomPagerAdapter.setOnParkingPayClickListener(this);
                mBottomPager.setAdapter(mBottomPagerAdapter);
            }

            mParkingInfoList.addAll(data);
            notifyPageChanged();
            mTopPager.setFollowViewPager(mBottomPager);
            mBottomPager.setFollowViewPager(mTopPager);

            // When hasData is true, data is expected to be non-empty, because only its first order
            // decides the banner. If that order is prepaid, the banner visibility is left
            // unchanged.
            ParkingOrderInfo item = data.get(0);
            if (!item.isPrePaid()) {
                if(Configurator.support().isSupportRecharge()&&!item.isPayEnough()&&mShowBalanceEnough){
                    mBalanceEnoughLayout.setVisibility(View.VISIBLE);
                }else{
                    mBalanceEnoughLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // No current order means the parking has ended, so a message is shown and the screen
            // closes.
            showMsg("该订单已结束");
            finish();
        }
    }


    /**
     * The number of one-second ticks between silent refreshes. The int tick count is compared
     * through time % 30, so refreshes happen at ticks 30, 60, 90 and so on.
     */
    private final long REFRESH_INTERVAL = 30;
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Counts ticks since the handler was created. It is not reset by onResume or by a refresh.
        int time = 0;

        @Override
        public boolean handleMessage(Message message) {
            // Until the first response that has data creates the top adapter, ticks only advance
            // the counter.
            if (!mParkingInfoList.isEmpty() && mTopPagerAdapter != null) {
                for (ParkingOrderInfo item : mParkingInfoList) {
                    if (item.isPrePaid()) {
                        item.parktime -= 1;
                    } else {
                        item.parktime += 1;
                    }
                    mTopPagerAdapter.notifyTime();
                }
            }
            time++;
            if (mPresenter != null && time % REFRESH_INTERVAL == 0) {
                reqParking(false);
            }
            // Reschedules the next tick. After recycleTiming sets mHandler to null, startTiming
            // does nothing and the loop stops.
            startTiming();
            return false;
        }
    });

    private void startTiming() {
        if (mHandler != null) {
            // Removing any pending tick first keeps one message in flight, so calling this twice
            // does not double the tick rate.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void recycleTiming() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.parking_balance_enough_iv:
                // Closes the banner for good, because onParking checks this flag before showing it
                // again.
                mShowBalanceEnough = false;
                mBalanceEnoughLayout.setVisibility(View.GONE);
                break;
            case R.id.parking_balance_enough_tv:
                // Tapping the banner text opens the recharge page.
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
                break;
        }
    }

    @Override
    public void onParkingPayClick(ParkingOrderInfo info) {
        // A prepaid order opens FastParkActivity with the order's berth code and order id. A
        // post-paid order goes to handleContribute. An order of neither kind does nothing.
        if (info.isPrePaid()) {
            FastParkActivity.build().setBerthCode(info.berthcode).setType(1).setOrderId(info.orderid).to(this);
        } else if (info.isPostPaid()) {
            handleContribute(info);
        }
    }

    public void handleContribute(ParkingOrderInfo item) {
        // Both the app configuration and the order must allow it. If the order allows neither the
        // detail page nor the countdown page, nothing opens.
        if (Configurator.support().isNeedContribute() && item.isCanContribute()) {
            if (item.isToContributeDetail()) {
                Intent intent = new Intent();
                intent.setClass(mContext, AutonomyPayPostActivity.class);
                intent.putExtra("orderid", item.orderid);
                intent.putExtra("timeinfo", item);
                mContext.startActivity(intent);
            } else if (item.isToContributeCountDown()) {
                Intent intent = new Intent();
                intent.setClass(mContext, PayResultCountDownActivity.class);
                PayResultInfo payResult = new PayResultInfo(item.freepaymessage, true);
                // The countdown is copied only when the order has one, and otherwise PayResultInfo
                // keeps its own value.
                if (item.countdown != null) {
                    payResult.setCountdown(item.countdown);
                }
                intent.putExtra("PayResultInfo", payResult);
                mContext.startActivity(intent);
            }
        }
    }
}
