/*
 * Screen for buying discounted coupons. It shows the actual and struck-through prices passed in
 * the arguments, a coupon list, and the pay methods from app configuration, and it starts a
 * payment through the presenter. initView wires the adapters to views bound by the view binding,
 * and initData then asks the presenter for a tip parameter list and the coupon details. The
 * presenter answers through showParamListDialog and getChaConponActBuyConponDetail, and the detail
 * callback fills the adapter built in initView. The tip dialog shows until a six-second countdown
 * completes once, and a preferences flag recorded at that point hides it afterwards.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.adapter.DiscountPurchaseCouponsAdapter;
import com.lanlatro.epark.parking.adapter.PayListAdapter;
import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.lanlatro.epark.parking.interfaces.DiscountPurchaseCouponsContract;
import com.lanlatro.epark.parking.model.DiscountPurchaseCouponsSubModel;
import com.lanlatro.epark.parking.presenter.DiscountPurchaseCouponsSubPresenter;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.reservedparkingspace.entity.PloInfoEntity;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.PromptDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 优惠购卷
 */
public class DiscountPurchaseCouponsFragment<T extends DiscountPurchaseCouponsSubPresenter> extends BasisFragment<T> implements DiscountPurchaseCouponsContract.IViewSub, View.OnClickListener {
    /**
     * Read from the "id" argument and sent with both the detail request and the recharge request.
     */
    String id;
    /**
     * Created each time the tip dialog shows and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    RecyclerView mRecyclerView;
    /**
     * Coupon detail list. mRecyclerView holds the pay methods.
     */
    RecyclerView mAmountRecyclerView;
    TextView tvActualPrice;
    TextView tvScribingPrice;
    private DiscountPurchaseCouponsAdapter mDiscountPurchaseCouponsAdapter;
    /**
     * Stays null when the configuration has no pay section, so every use of it checks for null
     * first.
     */
    public PayListAdapter mPayListAdapter;
    /**
     * Used only for the debug log; it counts clicks that pass the login check.
     */
    int clickCount;
    public Button mRechargeBtn;

    @Override
    public void initPresenter() {
        // Unchecked cast to T, which is safe only while T is DiscountPurchaseCouponsSubPresenter
        // itself.
        mPresenter = (T) new DiscountPurchaseCouponsSubPresenter(getActivity(), this, new DiscountPurchaseCouponsSubModel());
    }

    @Override
    protected void initData() {

        // Requires getArguments() to be non-null.
        id = getArguments().getString("id");

        // A missing or empty "actualamount" shows as "0". The struck-through price below follows
        // the same rule.
        tvActualPrice.setText(!TextUtils.isEmpty(getArguments().getString("actualamount")) ? getArguments().getString("actualamount") : "0");//实付

        // setFlags replaces every existing paint flag, so anti-aliasing is set again alongside the
        // strike-through.
        tvScribingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加删除线
        tvScribingPrice.setText(!TextUtils.isEmpty(getArguments().getString("shouldamount")) ? getArguments().getString("shouldamount") : "0");//应付


        // Two independent requests whose results come back through the two view callbacks further
        // down.
        mPresenter.getParamListDialog();
        mPresenter.getChaConponActBuyConponDetail(id);//获取详情
    }

    @Override
    public void initView(View view) {
        /* 初始化头部标题布局 */
        AppUiUtil.initTitleLayout("优惠购券", getActivity(), null);

        // Lets the list scroll with its parent instead of on its own.
        mAmountRecyclerView.setNestedScrollingEnabled(false);//禁止滚动
        // A grid with one column, so the items lay out as a single vertical list.
        mAmountRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mDiscountPurchaseCouponsAdapter = new DiscountPurchaseCouponsAdapter(getContext());
        mAmountRecyclerView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.layout_16)));//给item增加间距
        mAmountRecyclerView.setAdapter(mDiscountPurchaseCouponsAdapter);


        // With no pay configuration, no pay list is built and the recharge button does nothing
        // past the login check.
        PayConfigure pay = Configurator.getConfigure().getPay();
        if (pay != null) {
            List<ItemConfigure> list = pay.getList();
            mPayListAdapter = new PayListAdapter(getContext(), list, true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(mPayListAdapter);
            mPayListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The clicked item's flag becomes the selected pay type.
                    setPayWayType(mPayListAdapter.getListItem(position).getFlag());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

        mRechargeBtn.setOnClickListener(this);
    }

    /**
     * Ignores a null pay type or a missing adapter, and redraws the whole list so the selection
     * mark moves.
     */
    public void setPayWayType(String payway) {
        if (payway == null || mPayListAdapter == null) {
            return;
        }
        mPayListAdapter.setPayType(payway);
        mPayListAdapter.notifyDataSetChanged();
    }

    @Override

    public int getLayoutId() {
        return R.layout.fragment_discount_purchase_coupons;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn:
                //是否登录
                if (AppFunctionUtil.isNotLogin(mContext, 10)) {
                    return;
                }

                TagUtil.showLogDebug("点击了" + (++clickCount) + "次");

                // Payment starts only if a pay method is selected, has a non-null type, and gives
                // a usable MultiPayInfo; otherwise the click does nothing.
                if (mPayListAdapter != null && mPayListAdapter.isSelect()) {
                    String payType = mPayListAdapter.getPayType();
                    if (payType == null) {
                        return;
                    }

                    MultiPayInfo payInfo = new MultiPayInfo(payType);
                    if (!payInfo.isUsable())
                        return;

                    reqRechargeChannel(payInfo);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void showParamListDialog(ResBaseList<PloInfoEntity> ploInfo) {

        SharedPreferences sp = getActivity().getSharedPreferences("chongdian", Context.MODE_PRIVATE);

        // Skipped once "tips" is "1", or when the list is null or empty. Only the first entry's
        // name and value are shown, and an empty name falls back to a default title.
        if (!"1".equals(sp.getString("tips", "")) && ploInfo != null) {
            if (ploInfo.data != null && ploInfo.data.size() > 0) {
                final PromptDialog promptdialog = new PromptDialog(getContext());
                // The dialog cannot be closed by the back key or by touching outside, so the user
                // must wait out the countdown before the button works.
                promptdialog.setCanceledOnTouchOutside(false);
                promptdialog.setCancelable(false);
                promptdialog.show();// 创建并显示一个自定义的对话框
                /* 查找布局对象 */

                TextView twoButtonTv = (TextView) promptdialog.findViewById(R.id.two_button_tv);
                final Button ivCalPrompt = (Button) promptdialog.findViewById(R.id.prompt_cal);
                final Button ivSubPrompt = (Button) promptdialog.findViewById(R.id.prompt_sub);
                ivCalPrompt.setVisibility(View.GONE);
                twoButtonTv.setText(!TextUtils.isEmpty(ploInfo.data.get(0).getParaname()) ? ploInfo.data.get(0).getParaname() : "温馨提示");

                // The button stays disabled until onFinish enables it.
                ivSubPrompt.setEnabled(false);

                TextView promptContent = (TextView) promptdialog.findViewById(R.id.prompt_text);
                promptContent.setText(!TextUtils.isEmpty(ploInfo.data.get(0).getParavalue()) ? ploInfo.data.get(0).getParavalue() : "");

                promptdialog.setButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptdialog.dismiss();
                    }
                });

                // Runs six seconds with one-second ticks. The label shows the whole seconds left:
                // at 4500 ms left, 4500 / 1000 = 4, so "4S" is appended.
                countDownTimer = new CountDownTimer(1000 * 6, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        ivSubPrompt.setText(getString(R.string.warm_prompt_i_know) + millisUntilFinished / 1000 + "S");
                    }

                    @Override
                    public void onFinish() {
                        // The flag is written only when the countdown completes. If onDestroy
                        // cancels it first, the tip shows again next time.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("chongdian", Context.MODE_PRIVATE).edit();
                        editor.putString("tips", "1");
                        editor.commit();
                        ivSubPrompt.setText(getString(R.string.warm_prompt_i_know));
                        ivSubPrompt.setEnabled(true);
                        countDownTimer.cancel();
                    }
                }.start();
            }
        }
    }

    @Override
    public void getChaConponActBuyConponDetail(ResBaseList<TicketPurchaseRecordEntity> purchaseRecordEntityResBaseList) {
        // Relies on the adapter created in initView.
        mDiscountPurchaseCouponsAdapter.addData(purchaseRecordEntityResBaseList.data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so onTick and onFinish cannot run against a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Protected so a subclass can change how payment starts; it sends the coupon id with the
     * payment info.
     */
    protected void reqRechargeChannel(MultiPayInfo payInfo) {
        mPresenter.reqRechargeChannel(payInfo, id);
    }
}
