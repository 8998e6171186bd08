/*
 * Extends the fast parking screen with an arrears check: after the base requests, it asks a
 * presenter for the arrears status, and it shows a protocol dialog when the reply reports arrears.
 * The static flag ArrearsProtocolDialogJdz.used decides the mode. When it is false, the keyboard
 * is hidden at start and the arrears and HTML presenters are created. When it is true, no
 * presenter is created, so the status request does nothing, and the keyboard is shown on each
 * resume. Closing the dialog also shows the keyboard.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.interfaces.ArrearsStatusContractJdz;
import com.lanlatro.epark.trinity.home.presenter.ArrearsStatusPresenterJdz;
import com.lanlatro.epark.trinity.home.ui.dialog.ArrearsProtocolDialogJdz;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 快停模块子页面，拥有欠费检查的功能。
 */
public class FastParkSubActivity extends FastParkActivity implements ArrearsStatusContractJdz.IViewSub{

    /**
     * These fields stay null when ArrearsProtocolDialogJdz.used is true, and the request helpers
     * check for that null.
     */
    private ArrearsStatusPresenterJdz mArrearsStatusPresenterJdz;
    /**
     * Created the first time arrears are reported and reused after that.
     */
    private ArrearsProtocolDialogJdz mArrearsProtocolDialogJdz;
    private HtmlPresenter mHtmlPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the hidden keyboard mode is in place before the base
        // class builds the screen.
        if (!ArrearsProtocolDialogJdz.used)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        if (!ArrearsProtocolDialogJdz.used) {
            mArrearsStatusPresenterJdz = new ArrearsStatusPresenterJdz(this, this, null);
            // addOtherPs registers each extra presenter with the base activity next to its main
            // presenter.
            addOtherPs(mArrearsStatusPresenterJdz);

            mHtmlPresenter = new HtmlPresenter(this, this, null);
            addOtherPs(mHtmlPresenter);
            // When the HTML address reply arrives, the arrears dialog is closed if it is showing.
            mHtmlPresenter.setOnHtmlAddressListener(new HtmlPresenter.OnHtmlAddressListener() {
                @Override
                public boolean onHtmlAddress(String url, UserProtocolEntity entity) {
                    if (mArrearsProtocolDialogJdz != null && mArrearsProtocolDialogJdz.isShowing())
                        mArrearsProtocolDialogJdz.dismiss();
                    return false;
                }
            });
        }
    }

    @Override
    public void initReq() {
        super.initReq();
        // The arrears request is sent after the base class's own requests.
        reqArrearsStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In this mode the dismiss listener never runs, because no dialog is created, so the
        // keyboard is raised here on every resume.
        if (ArrearsProtocolDialogJdz.used)
            AppUiUtil.showKeyBoard(this);
    }

    private void reqArrearsStatus() {
        if (mArrearsStatusPresenterJdz != null) {
            mArrearsStatusPresenterJdz.reqArrearsStatus();
        }
    }

    private void reqHtmlAddress(String url) {
        if (mHtmlPresenter != null && url != null && !url.isEmpty()) {
            mHtmlPresenter.reqHtmlAddress(url);
        }
    }

    @Override
    public void onArrearsStatus(ResBackRecord resBackRecord) {
        // When there are no arrears, nothing is shown and an already open dialog is left as it is.
        if (resBackRecord.hasArrears()) {
            if (mArrearsProtocolDialogJdz == null) {
                mArrearsProtocolDialogJdz = new ArrearsProtocolDialogJdz(this, new ArrearsProtocolDialogJdz.Callback() {
                    @Override
                    public void onClick() {
                        // Dismissing the dialog triggers the dismiss listener below, which brings
                        // the keyboard back.
                        mArrearsProtocolDialogJdz.dismiss();
                    }
                });
                mArrearsProtocolDialogJdz.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        AppUiUtil.showKeyBoard(FastParkSubActivity.this);
                    }
                });
            }
            // The same dialog instance is shown again each time a reply reports arrears.
            mArrearsProtocolDialogJdz.show();
        }
    }
}
