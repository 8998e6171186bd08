/*
 * Extends the home screen's shortcut handling with coupon, arrears, access count, reserved space,
 * month card, map and charging items, and hands every other key to the parent. A second presenter
 * for warrant data is registered beside the parent's and starts a disclaimer query at once; the
 * text arrives in message and is later shown in the coupon dialog. Charging can pass through a
 * warrant step first: when base info shows the charge protocol is not accepted, a warrant dialog
 * appears and its button saves the warrant. The presenter's save-success callback then continues
 * with the same charging flow as the direct path.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.arrears.ui.activity.ArrearsPaymentActivity;
import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.charge.ui.activity.ChargingActivity;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.main.interfaces.WattrrantContract;
import com.lanlatro.epark.main.model.WattrrantModel;
import com.lanlatro.epark.main.presenter.WattrrantPresenter;
import com.lanlatro.epark.merchant.ui.activity.AccessCountActivity;
import com.lanlatro.epark.merchant.ui.activity.DefinedMapActivity;
import com.lanlatro.epark.merchant.ui.dialog.ScanWarrantDialog;
import com.lanlatro.epark.parking.ui.activity.ChargingDiscountActivity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.reservedparkingspace.ui.activity.PloListActivity;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.trinity.main.ui.fragment.HomeFragment;
import com.lanlatro.epark.util.AppFunctionUtil;

public class HomeFragmentSub extends HomeFragment implements WattrrantContract.IViewSub {

    /**
     * Created in initPresenter; click handlers depend on it existing before they run.
     */
    private WattrrantPresenter wattrrantPresenter;
    /**
     * Disclaimer text delivered by the presenter; it stays null until showQueryDisclaimer is
     * called, and the coupon dialog then gets null.
     */
    private String message;

    @Override
    public void initPresenter() {
        // The parent's presenters are set up first. The extra presenter is handed to the parent
        // through addOtherPs, and the disclaimer query starts straight away so the text can arrive
        // before a coupon tap.
        super.initPresenter();
        addOtherPs(wattrrantPresenter = new WattrrantPresenter(mContext, this, new WattrrantModel()));
        wattrrantPresenter.ShowQueryDisclaimer();
    }

    @Override
    public void onWattraantSaveSuccess() {
        // Charging opens only when the configuration both supports and enables it. An open
        // charging order goes to that order; otherwise the scanner opens with SCAN_FROM_TYPE 3.
        // When charging is not open, a prompt is shown only if configured to show one, and
        // otherwise nothing happens.
        if(Configurator.trinity().isSupportAndOpenCharging()){
            if (HomePresenter.hasCharging()) {//存在充电订单
                ChargingActivity.to(mContext);
            }else{
                Bundle bundle = new Bundle();
                bundle.putInt("SCAN_FROM_TYPE", 3);
                AppFunctionUtil.openActivityWithBundle(mContext, ScanActivity.class, bundle);
            }
        }else {
            if (Configurator.trinity().isShowNotOpenPrompt()){
                showMsg(mContext.getString(R.string.tips_not_opened));
            }
        }
    }

    /**
     * A search result needs no action in this screen.
     */
    @Override
    public void onWattraantSearchSuccess() {
    }

    @Override
    public void showQueryDisclaimer(String message) {
        this.message = message;
    }


    @Override
    public void onShortcutItemClick(View v, RecyclerView.ViewHolder holder, ItemConfigureAdapter adapter, int position) {
        // The flag of the tapped item chooses the action. Each branch below first calls isNotLogin
        // and returns when it is true.
        String key = adapter.getListItem(position).getFlag();
        switch (key){//捷径
            case "ITEM_COUPON_ACTIVITY":
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    return;
                }
                // Shows the disclaimer dialog instead of opening the coupon screen directly;
                // ChargingDiscountActivity opens only on confirm.
                getDisclaimershowByDialog();

                break;
            case "ITEM_HOME_PAYMENT_ARREARS":
                if (AppFunctionUtil.isNotLogin(mContext, 10)) {
                    return;
                }
                Intent intent4 = new Intent(getActivity(), ArrearsPaymentActivity.class);
                startActivity(intent4);
                break;
            case "ITEM_HOME_ACCESS_COUNT":
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    return;
                }
                AccessCountActivity.to(getContext());
                break;

            case "ITEM_HOME_PARK_YYCW":
                if (AppFunctionUtil.isNotLogin(mContext, 10))
                    return;
                PloListActivity.to(mContext);
                break;
            case "ITEM_HOME_MONTH_CARD":
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    return;
                }
                CardActivity.to(getContext());
                break;

            case "ITEM_HOME_PARK_MAP":
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    return;
                }
                DefinedMapActivity.to(getContext());
                break;

            case "ITEM_HOME_PARK_CHARGE":
                if (AppFunctionUtil.isNotLogin(mContext, 10)) return;
                // Null base info skips the warrant dialog and goes straight to the charging flow;
                // only an explicit false chargeprotocol asks for the warrant.
                if (HomePresenter.getBaseInfo() != null && !HomePresenter.getBaseInfo().chargeprotocol) {
                    final ScanWarrantDialog dialog = new ScanWarrantDialog(mContext);
                    dialog.show();
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On success, the presenter calls onWattraantSaveSuccess, which
                            // continues into the charging flow.
                            wattrrantPresenter.saveWarrant();
                        }
                    });
                } else {
                    // Same branches as onWattraantSaveSuccess, so a change to one path should be
                    // made in both.
                    if(Configurator.trinity().isSupportAndOpenCharging()){
                        if (HomePresenter.hasCharging()) {//存在充电订单
                            ChargingActivity.to(mContext);
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putInt("SCAN_FROM_TYPE", 3);
                            AppFunctionUtil.openActivityWithBundle(mContext, ScanActivity.class, bundle);
                        }
                    }else {
                        if (Configurator.trinity().isShowNotOpenPrompt()){
                            showMsg(mContext.getString(R.string.tips_not_opened));
                        }
                    }
                }
                break;

            default:
                // Keys not handled here keep the parent's behaviour.
                super.onShortcutItemClick(v, holder, adapter, position);
                break;
        }
    }

    /**
     * Shows the stored disclaimer with confirm and cancel buttons. Confirm opens
     * ChargingDiscountActivity; cancel only closes the dialog.
     */
    public void getDisclaimershowByDialog() {
        showactDialog(message, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                ChargingDiscountActivity.to(mContext);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        }, false, "确定", "取消");
    }
}
