/*
 * Adds a charging-discount entry to the wallet screen. initPresenter also requests the disclaimer
 * text, which showQueryDisclaimer stores in message. initViews makes the entry visible and opens a
 * confirmation dialog with that text when it is tapped. Agreeing opens ChargingDiscountActivity,
 * and cancelling does nothing.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.synedex.ecarnetwork.base.manage.RxManage;
import com.lanlatro.epark.parking.model.WalletModel;
import com.lanlatro.epark.parking.presenter.WalletPresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;

public class WalletSubActivity extends WalletActivity {

    LinearLayout ivChargingDiscount;
    RxManage rxManage = new RxManage();
    private String message;

    @Override
    public void initPresenter() {
        mPresenter = new WalletPresenter(this, this, new WalletModel());
        // The disclaimer is requested right after the presenter is created, so the text can arrive
        // before the user taps the entry.
        mPresenter.ShowQueryDisclaimer();
    }

    @Override
    public void showQueryDisclaimer(String mag) {
        message = mag;
    }

    @Override
    protected void initViews() {

        // The entry becomes visible only in this subclass; the base wallet screen never calls
        // anything on it.
        ivChargingDiscount.setVisibility(View.VISIBLE);
        ivChargingDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDisclaimershowByDialog();

            }
        });
    }

    public void getDisclaimershowByDialog() {
        // message holds whatever showQueryDisclaimer last stored, so the dialog shows the most
        // recent disclaimer text received.
        showactDialog(message,
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        ChargingDiscountActivity.to(WalletSubActivity.this);//同意
                    }
                },
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {

                    }
                }, false, "同意", "取消"
        );

    }
}
