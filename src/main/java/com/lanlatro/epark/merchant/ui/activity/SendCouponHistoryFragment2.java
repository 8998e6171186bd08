/*
 * A merchant's sent-coupon history screen: a pull-to-refresh list filtered by a keyword and a
 * start and end day picked from date wheels. Merchant details arrive asynchronously as a bus event
 * subscribed to in initData. initView shows today on both day labels and builds a list helper
 * around one shared request-parameter object. The pickers and the search button rewrite that
 * object, and reqData reloads the list with it. Tapping an entry's operation opens its detail
 * dialog, and onDestroy releases the helper and the bus subscription.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.merchant.adapter.SendCouponHistoryListAdapter;
import com.lanlatro.epark.merchant.entity.HistoryTicketInfo;
import com.lanlatro.epark.merchant.model.SendCouponsRecordListModel;
import com.lanlatro.epark.merchant.ui.dialog.TicketDetailDialog;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscription;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusEvent;

/**
 * Fragment whose request parameters stay in paramInfo2 between searches, so each reload sends the
 * latest dates, type, merchant id and keyword together.
 */
public class SendCouponHistoryFragment2 extends BasisFragment {


    @BindView(R.id.merchant_buy_coupon_ptr)
    PullToRefreshRecyclerView    merchantBuyCouponRv;
    @BindView(R.id.merchant_buy_coupon_ldv)
    ListNoDataView               merchantBuyCouponNoData;
    @BindView(R.id.edittext)
    EditText                     edittext;
    @BindView(R.id.btn1)
    TextView                     btn1;
    @BindView(R.id.day1)
    TextView                     day1;
    @BindView(R.id.day2)
    TextView                     day2;
    Unbinder unbinder;
    /**
     * Created once in initPtr and handed to the helper there; the picker callback, the search
     * button and reqData all mutate this same instance.
     */
    private   PtrParamInfo       paramInfo2;
    private PtrMvpHelper<HistoryTicketInfo> ptrMvpHelper;
    private TimePickerBuilder mPickerBuilder;
    private MerchantInfo merchantInfo;
    /**
     * Never assigned here, so stampstype is built from the field's default value.
     */
    private int type;
    private Subscription merchantSubscription;

    @Override
    protected void initData() {
        // 取出商户信息
        merchantSubscription = RxBus.getDefault().getObservable()
                .filter(new Func1<RxBusEvent, Boolean>() {
                    @Override
                    public Boolean call(RxBusEvent rxBusEvent) {
                        // Only events whose payload is a MerchantInfo reach the subscriber, which
                        // runs on the main thread.
                        return MerchantInfo.class.isInstance(rxBusEvent.getObj());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                        // The filter above guarantees the payload is a MerchantInfo, so this cast
                        // cannot fail.
                        MerchantInfo info = (MerchantInfo) rxBusEvent.getObj();
                        // Only stored; the list picks it up when initPtr runs after delivery, or
                        // the next time the search button is pressed.
                        merchantInfo = info;
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_f_history2;
    }

    @Override
    public void initView(View parentView) {
        initPtr();
        // Both labels start on the same day, so the first search covers a single day unless a
        // picker changes them.
        day1.setText(getTime(new Date()));
        day2.setText(getTime(new Date()));
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Builds a new dialog on every call; nothing keeps a reference to it.
     */
    private void showdialog(HistoryTicketInfo historyTicketInfo){
        new TicketDetailDialog(getContext()).show(historyTicketInfo);


    }


    /**
     * Builds a fresh year-month-day picker for whichever label was tapped, limits its selectable
     * range, preselects the label's current date, and shows it.
     */
    private void showTimePicker(final TextView textView) {
        mPickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Start and end are told apart by identity with day1; any other view is treated as
                // the end day.
                if (textView == day1) {
                    // Stores the picked date as epoch milliseconds, but the search button
                    // recomputes both times from the labels, so this value only lasts until then.
                    paramInfo2.sendstarttime="" + date.getTime();
                }else{
                    paramInfo2.sendendtime= ""+date.getTime();
                }
                textView.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleText("请选择")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(mContext.getResources().getColor(R.color.text_04))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.text_02))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_02));//取消按钮文字颜色

        mPickerBuilder.setTitleBgColor(mContext.getResources().getColor(R.color.background_01));//标题背景颜色
        mPickerBuilder.setBgColor(mContext.getResources().getColor(R.color.background_02));//滚轮背景颜色
        mPickerBuilder.setTextColorCenter(mContext.getResources().getColor(R.color.text_theme_01));
        mPickerBuilder.setTextColorOut(mContext.getResources().getColor(R.color.text_04));
        mPickerBuilder.setDividerColor(mContext.getResources().getColor(R.color.divider_01));

        mPickerBuilder
                .setLabel("年", "月", "日", "", "", "")//滚轮单位标签
                .isCenterLabel(true)
                .isDialog(false);//是否显示为对话框样式

        // Fixed lower bound for the start-day picker; Calendar months are zero-based, so 1 is the
        // second month.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 2017);
        startDate.set(Calendar.MONTH, 1);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        startDate.set(Calendar.HOUR_OF_DAY, 00);
        startDate.set(Calendar.MINUTE,0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        // Upper bound is the last millisecond of today, so today itself stays selectable and
        // future days are not.
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE,59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 999);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        if (textView==day1){
            mPickerBuilder.setRangDate(startDate,endDate);
            try {
                // Preselects the day already shown; if the label cannot be parsed, the picker
                // keeps its own default date.
                Date parse = format.parse(day1.getText().toString());
                Calendar calendar =Calendar.getInstance();
                calendar.setTime(parse);
                mPickerBuilder.setDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (textView==day2){
            try {
                // The end picker's lower bound is the start day, so an end day earlier than the
                // start cannot be chosen.
                Date parse = format.parse(day1.getText().toString());
                Date parse2 = format.parse(day2.getText().toString());
                startDate.setTimeInMillis(parse.getTime());
                mPickerBuilder.setRangDate(startDate,endDate);
                Calendar calendar =Calendar.getInstance();
                calendar.setTime(parse2);
                mPickerBuilder.setDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        // A new picker is built on every tap; mPickerBuilder holds only the most recent builder.
        TimePickerView build = mPickerBuilder.build();


        build.show();
    }

    private void reqData(String showkey) {
        // Reloads whenever the keyword is non-null, so changed dates or other params are sent
        // even with the same keyword.
        if (ptrMvpHelper!=null&& paramInfo2!=null&&showkey!=null){
            // Store the keyword before loading so the request carries it.
            paramInfo2.keyword=showkey;
            // The false flag is passed straight to the helper; its meaning is not visible here.
            ptrMvpHelper.reqLoadData(paramInfo2,false);
        }
    }

    private SendCouponHistoryListAdapter mAdapter;

    /**
     * Formats in the default locale and time zone, the same pattern that formatTime parses.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Inverse of getTime: turns a yyyy-MM-dd label into the epoch milliseconds of that day's local
     * midnight, as a decimal string. A label that does not parse gives an empty string.
     */
    private String formatTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {

            // Both search bounds come through here, so the end bound is also the midnight that
            // starts the end day.
            return ""+format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo2 = new PtrParamInfo();
        // Initial times are the current instant rather than a day boundary; the search button
        // replaces them with midnight values.
        paramInfo2.stampstype="" + type;
        paramInfo2.sendstarttime=""+ new Date().getTime();
        paramInfo2.sendendtime=""+ new Date().getTime();
        paramInfo2.keyword = "";
        // Called from initView; merchantInfo may not have arrived yet, in which case the search
        // button fills the id in later.
        if (merchantInfo != null) paramInfo2.merchantId = merchantInfo.getMerchantdata().getMerchantInfo2().getId();
        // The empty view is shown when the list has no rows; isLoadData(true) is passed to the
        // helper at construction.
        paramsInfo.IView(this).Context(mContext).ptrListView(merchantBuyCouponRv).emptyView(merchantBuyCouponNoData).isLoadData(true)
                .layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        (ptrMvpHelper = new PtrMvpHelper<HistoryTicketInfo>(paramsInfo, paramInfo2) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new SendCouponsRecordListModel();
            }

            @Override
            public MultiItemTypeAdapter<HistoryTicketInfo> getMultiItemAdapter(Activity context, List<HistoryTicketInfo> list) {
                // Assigning here is what lets the operation listener below attach, so this must
                // run before that line.
                return mAdapter = new SendCouponHistoryListAdapter(context, list);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
            }
        });
        // mAdapter must already be set by getMultiItemAdapter by this point, or this call throws.
        mAdapter.setOnOperationClickListener(new SendCouponHistoryListAdapter.OnClickListener() {
            @Override
            public void onClick(HistoryTicketInfo sendCouponInfo) {//查看卡券的详情
                showdialog(sendCouponInfo);
            }
        });
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each release is null-checked, because either object may not exist if setup did not
        // complete.
        if (ptrMvpHelper != null) ptrMvpHelper.onDestroy();
        // Unsubscribing stops bus events from writing merchantInfo into a destroyed fragment.
        if (merchantSubscription != null) merchantSubscription.unsubscribe();
    }

    @OnClick({R.id.btn1,R.id.day1,R.id.day2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // Rebuilds every filter from what is on screen, so the request matches the visible
                // labels whatever the picker callbacks stored earlier.
                paramInfo2.sendstarttime=formatTime(day1.getText().toString());
                paramInfo2.sendendtime=formatTime(day2.getText().toString());
                paramInfo2.stampstype="" + type;
                // Dereferences merchantInfo directly, so the bus event must have been delivered
                // before the button is pressed.
                paramInfo2.merchantId = merchantInfo.getMerchantdata().getMerchantInfo2().getId();
                // EditText text is never null after toString, so the search reloads whenever the
                // helper and parameters exist, even with an empty keyword.
                reqData(edittext.getText().toString());
                break;
            case R.id.day1:
                showTimePicker(day1);
                break;
            case R.id.day2:
                showTimePicker(day2);
                break;
            default:break;
        }
    }
}
