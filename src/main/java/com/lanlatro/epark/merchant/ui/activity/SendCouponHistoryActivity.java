/*
 * Shows a merchant's coupon-sending records as a paged pull-to-refresh list, filtered by a start
 * date, an end date and a keyword. The MerchantInfo passed in through to() supplies the merchant
 * id, and initPtr builds a PtrMvpHelper that loads pages through SendCouponsRecordListModel using
 * a shared PtrParamInfo. The search button rewrites that object's fields from the two date labels
 * and the text box, then asks the helper to reload. The date labels are edited through a wheel
 * picker whose range keeps the end date on or after the start date. Tapping a row's operation
 * opens a TicketDetailDialog for that record.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.merchant.adapter.SendCouponHistoryListAdapter;
import com.lanlatro.epark.merchant.entity.HistoryTicketInfo;
import com.lanlatro.epark.merchant.model.SendCouponsRecordListModel;
import com.lanlatro.epark.merchant.ui.dialog.TicketDetailDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

import urils.lanlatro.com.ecarutils.Utils.ToastUtils;

/*商户发券记录*/
public class SendCouponHistoryActivity extends BasisActivity {
    //商户信息实体
    private MerchantInfo merchantInfo;
    /**
     * Nothing in this class assigns type, so it keeps the int default 0 and stampstype is always
     * sent as "0".
     */
    private int type;
    //掌上停列表实体
    private PtrParamInfo paramInfo2;
    //掌上停数据集合
    private PtrMvpHelper<HistoryTicketInfo> ptrMvpHelper;
    //掌上停适配器
    private SendCouponHistoryListAdapter mAdapter;
    //时间选择器实体
    private TimePickerBuilder mPickerBuilder;

    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.back_btn)
    ImageFiltrationView backBtn;
    @BindView(R.id.merchant_buy_coupon_rv)
    PullToRefreshRecyclerView merchantBuyCouponRv;
    @BindView(R.id.merchant_buy_coupon_no_data)
    ListNoDataView merchantBuyCouponNoData;
    /*输入框*/
    @BindView(R.id.edittext)
    EditText edittext;
    //查询
    @BindView(R.id.btn1)
    TextView btn1;
    //时间1
    @BindView(R.id.day1)
    TextView day1;
    //时间2
    @BindView(R.id.day2)
    TextView day2;

    Unbinder unbinder;

    /**
     * Stores the merchant under the key "info", which initData reads back; initPtr dereferences
     * that merchant, so it must not be null.
     */
    public static void to(Context context, MerchantInfo merchantInfo) {
        Intent intent = new Intent(context, SendCouponHistoryActivity.class);
        intent.putExtra("info", merchantInfo);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_activity_history;

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // initPtr reads this field for the merchant id, so a missing "info" extra leaves it null
        // and makes initPtr throw.
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("info");
        initRxbus();
        RxBus.getDefault().post(merchantInfo);
        RxBus.getDefault().post(1);
    }


    @Override
    public void initView() {
        ToastUtils.init(getApplication());
        headTitle.setText("发券记录");
        // Both labels start at today, so the first load covers one day: after formatTime both
        // bounds are local midnight of today.
        day1.setText(getTime(new Date()));
        day2.setText(getTime(new Date()));
        initPtr();
    }

    /**
     * Pages hold 10 items, both pull directions are enabled, data loads as soon as the helper is
     * built, and the no-data view is shown for an empty result.
     */
    private void initPtr() {

        // listview滚动控件初始化
        final PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo().IView(this)
                .Context(mContext)
                .ptrListView(merchantBuyCouponRv)
                .emptyView(merchantBuyCouponNoData)
                .isLoadData(true)
                .pageSize(10)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        //列表的专属参数
        paramInfo2 = new PtrParamInfo();

        paramInfo2.stampstype = type + "";
        paramInfo2.sendstarttime = formatTime(day1.getText().toString());
        paramInfo2.sendendtime = formatTime(day2.getText().toString());
        paramInfo2.keyword = "";
        paramInfo2.merchantId = merchantInfo.getMerchantdata().getMerchantInfo2().getId();
        // The helper gets its data model and its adapter from this subclass; getMultiItemAdapter
        // also stores the adapter in mAdapter.
        ptrMvpHelper = new PtrMvpHelper<HistoryTicketInfo>(paramsInfo, paramInfo2) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new SendCouponsRecordListModel();

            }

            @Override
            public MultiItemTypeAdapter<HistoryTicketInfo> getMultiItemAdapter(Activity context, List<HistoryTicketInfo> datas) {
                mAdapter = new SendCouponHistoryListAdapter(context, datas);
                return mAdapter;
            }
        }.setItemClick(new ItemClickListenerForRv() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
            }
        });

        // mAdapter is used straight after the helper is constructed, so this depends on the
        // PtrMvpHelper constructor having called getMultiItemAdapter; otherwise mAdapter is still
        // null here.
        mAdapter.setOnOperationClickListener(new SendCouponHistoryListAdapter.OnClickListener() {
            @Override
            public void onClick(HistoryTicketInfo info) {
                showdialog(info);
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
        if (ptrMvpHelper != null)
            ptrMvpHelper.onDestroy();
    }

    @OnClick({R.id.back_btn, R.id.btn1, R.id.day1, R.id.day2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Rebuilds every filter from what is on screen before reloading; because the times are
            // re-read from the labels, any millisecond value the picker wrote is replaced by local
            // midnight of the shown day.
            case R.id.btn1:
                paramInfo2.sendstarttime = formatTime(day1.getText().toString());
                paramInfo2.sendendtime = formatTime(day2.getText().toString());
                paramInfo2.stampstype = type + "";
                paramInfo2.merchantId = merchantInfo.getMerchantdata().getMerchantInfo2().getId();
                reqData(edittext.getText().toString());
                break;
            case R.id.day1:
                showTimePicker(day1);
                break;
            case R.id.day2:
                showTimePicker(day2);
                break;
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

    /*格式化为毫秒并返回String*/
    private String formatTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String timedate = "";
        try {
            Date date1 = sdf.parse(date);
            long time = date1.getTime();
            timedate = time + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timedate;
    }

    private void showdialog(HistoryTicketInfo info) {
        TicketDetailDialog dialog;
        dialog = new TicketDetailDialog(this);
        dialog.show(info);
    }

    /**
     * Opens a date-only wheel (year, month and day shown, time columns hidden) for the given
     * label. On confirm the chosen date goes into the label and, as raw epoch milliseconds, into
     * sendstarttime for day1 or sendendtime for the other label.
     */
    private void showTimePicker(final TextView textView) {
        mPickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                if (textView == day1) {
                    paramInfo2.sendstarttime = date.getTime() + "";

                } else {
                    paramInfo2.sendendtime = date.getTime() + "";
                }
                textView.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleText("请选择")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(mContext.getResources().getColor(R.color.text_04))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.text_02))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_02))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.background_01))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.background_02))//滚轮背景颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_theme_01))//设置选中项的颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.text_04))//设置没有被选中项的颜色
                .setDividerColor(mContext.getResources().getColor(R.color.divider_01))//设置分割线的颜色
                .setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false);//是否显示为对话框样式

        // The lower bound is a fixed calendar day at local midnight with zeroed seconds and
        // milliseconds. The upper bound is the last millisecond of today, so neither label can
        // move past today.
        Calendar calendarstart = Calendar.getInstance();
        calendarstart.set(Calendar.YEAR, 2017);
        calendarstart.set(Calendar.MONTH, Calendar.FEBRUARY);
        calendarstart.set(Calendar.DAY_OF_MONTH, 1);
        calendarstart.set(Calendar.HOUR_OF_DAY, 0);
        calendarstart.set(Calendar.MINUTE, 0);
        calendarstart.set(Calendar.SECOND, 0);
        calendarstart.set(Calendar.MILLISECOND, 0);
        Calendar calendarend = Calendar.getInstance();
        calendarend.setTimeInMillis(System.currentTimeMillis());
        calendarend.set(Calendar.HOUR_OF_DAY, 23);
        calendarend.set(Calendar.MINUTE, 59);
        calendarend.set(Calendar.SECOND, 59);
        calendarend.set(Calendar.MILLISECOND, 999);


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // The start picker may cover the whole allowed span and opens on the date shown in day1.
        // If that label cannot be parsed, the range is still set but the picker keeps its own
        // default selection.
        if (textView == day1) {
            mPickerBuilder.setRangDate(calendarstart, calendarend);
            try {
                Date d1 = sdf.parse(day1.getText().toString());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d1);
                mPickerBuilder.setDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }

        // The end picker's lower bound moves to the start date shown in day1, so the end cannot be
        // chosen before the start. If either label fails to parse, the exception also skips
        // setRangDate, and the end picker opens with no range.
        if (textView == day2) {
            try {
                Date d1 = sdf.parse(day1.getText().toString());
                Date d2 = sdf.parse(day2.getText().toString());

                calendarstart.setTimeInMillis(d1.getTime());
                mPickerBuilder.setRangDate(calendarstart, calendarend);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d2);
                mPickerBuilder.setDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }

        // A new builder and picker are made on each tap; mPickerBuilder only keeps the most recent
        // one.
        mPickerBuilder.build().show();
    }


    /**
     * back_btn is also handled by the multi-id onViewClicked above; both paths call finish().
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * 加载数据
     *
     */
    private void reqData(String key) {
        // Does nothing until initPtr has created both the helper and the filter object. A null
        // keyword is sent as an empty string, and the helper then reloads with the same
        // PtrParamInfo instance.
        if (ptrMvpHelper == null || paramInfo2 == null)
            return;
        if (key == null) {
            paramInfo2.keyword = "";
        } else {
            paramInfo2.keyword = key;
        }
        ptrMvpHelper.reqLoadData(paramInfo2, true);
    }
}
