/*
 * Shows a coupon-sending history list inside a collapsing app bar, filled with 20 generated rows
 * rather than data from its model, plus two date labels that open a wheel picker. Its PtrMvpHelper
 * is built with loading turned off and no filter object, so the list content comes only from
 * getMultiItemAdapter. The app bar offset switches the pull direction, and tapping a row's
 * operation opens a TicketDetailDialog. Picked dates change only the label text and feed no query
 * here.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.adapter.SendCouponHistoryListAdapter;
import com.lanlatro.epark.merchant.entity.HistoryTicketInfo;
import com.lanlatro.epark.merchant.ui.dialog.TicketDetailDialog;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class SendCouponHistoryFragment extends BasisFragment {
    /**
     * Set from the "type" argument in initData; Bundle.getInt gives 0 when that key is absent.
     */
    private int type;
    //掌上停列表实体
    private PtrMvpHelper<HistoryTicketInfo> ptrMvpHelper;
    //掌上停适配器
    private SendCouponHistoryListAdapter mAdapter;
    //时间选择器实体
    private TimePickerBuilder mPickerBuilder;

    @BindView(R.id.merchant_buy_coupon_rv)
    PullToRefreshRecyclerView merchantBuyCouponRv;
    @BindView(R.id.merchant_buy_coupon_no_data)
    ListNoDataView merchantBuyCouponNoData;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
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
     * Holds the binding made in onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder1;

    @Override
    public int getLayoutId() {
        return R.layout.merchant_f_history;

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // getArguments() must return a bundle, so the fragment has to be created with arguments or
        // this call throws.
        type = getArguments().getInt("type");

    }


    @Override
    public void initView(View view) {
        initPtr();
    }


    private void showdialog(HistoryTicketInfo info) {
        TicketDetailDialog dialog;
        dialog = new TicketDetailDialog(getContext());
        dialog.show(info);
    }

    /**
     * Unlike the activity's picker, this sets no range and no initial date, and the callback only
     * rewrites the label as yyyy-MM-dd.
     */
    private void showTimePicker(final TextView textView) {
        mPickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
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

        mPickerBuilder.build().show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }


    /**
     * Loading is off and pulling starts disabled; the offset listener below turns on one pull
     * direction whenever the app bar reports an offset.
     */
    private void initPtr() {

        // listview滚动控件初始化
        final PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo().IView(this)
                .Context(mContext)
                .ptrListView(merchantBuyCouponRv)
                .emptyView(merchantBuyCouponNoData)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.DISABLED);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                Log.e("onOffsetChanged: ", "" + verticalOffset);
                // AppBarLayout reports 0 when fully expanded and a negative offset while
                // collapsing. So pulling from the top is offered only with the bar expanded, and
                // pulling from the bottom otherwise.
                if (verticalOffset == 0) {
                    merchantBuyCouponRv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    merchantBuyCouponRv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                } else {
                    merchantBuyCouponRv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    merchantBuyCouponRv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
            }

        });

        // null is passed as the filter object because this fragment keeps no query parameters.
        ptrMvpHelper = new PtrMvpHelper<HistoryTicketInfo>(paramsInfo, null) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new PullToRefreshModel() {
                    @Override
                    public <T extends ResBaseList> Observable<T> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
                        return null;
                    }
                };

            }

            @Override
            public MultiItemTypeAdapter<HistoryTicketInfo> getMultiItemAdapter(Activity context, List<HistoryTicketInfo> datas) {
                // Adds 20 rows to the list the helper passes in, creating one if it is null. Even
                // indexes get price "0" and odd ones "1", so row 3 has price "1" and the name
                // 测试用户3.
                if (datas == null) datas = new ArrayList<>();

                // 填充示例数据
                for (int i = 0; i < 20; i++) {
                    HistoryTicketInfo info = new HistoryTicketInfo();
                    info.setOperation("10000000000");
                    info.setPkticketName("测试用户" + i);
                    info.setPrice(i % 2 == 0 ? "0" : "1");
                    info.setSendperson("2222");
                    datas.add(info);
                }

                mAdapter = new SendCouponHistoryListAdapter(context, datas);
                return mAdapter;
            }
        }.setItemClick(new ItemClickListenerForRv() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
            }
        });

        // As in the activity, this depends on the helper constructor having called
        // getMultiItemAdapter so that mAdapter is already set.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so the fields stop referring to the destroyed view tree.
        unbinder1.unbind();
    }


    /**
     * Only the two date labels are handled here; each tap opens a fresh picker for that label.
     */
    @OnClick({R.id.day1, R.id.day2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.day1:
                showTimePicker(day1);
                break;
            case R.id.day2:
                showTimePicker(day2);
                break;
        }
    }
}
