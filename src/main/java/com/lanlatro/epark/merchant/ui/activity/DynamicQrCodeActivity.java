/*
 * Shows a QR code for one ticket type of a merchant, with the ticket name below it. initData
 * starts a repeating task on a Handler. Each run asks the presenter for a new valid key and
 * schedules the next run five seconds later. updateQrCode builds a URL from the merchant data, the
 * ticket id and a given code, and draws it as the QR image. onDestroy removes the pending task so
 * the polling stops.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.merchant.model.DynamicQrCodeModel;
import com.lanlatro.epark.merchant.presenter.DynamicQrCodePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.utils.QRCodeUtil;
import com.google.zxing.WriterException;

public class DynamicQrCodeActivity extends BasisActivity<DynamicQrCodePresenter> {


    ImageView ivQrcode;
    TextView tvQrcodeName;

    MerchantInfo info;
    String ticketName;
    String ticketsid;

    public static void to(Context context, MerchantInfo info, String ticketsid, String ticketName) {
        Intent qrcode = new Intent(context, DynamicQrCodeActivity.class);
        qrcode.putExtra("info", info);
        qrcode.putExtra("ticketsid", ticketsid);
        qrcode.putExtra("ticketName", ticketName);
        context.startActivity(qrcode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qrcode_activity;
    }

    @Override
    public void initPresenter() {
        mPresenter = new DynamicQrCodePresenter(this, this, new DynamicQrCodeModel());
    }

    /**
     * new Handler() binds to the looper of the thread that creates it, so the runnable runs on
     * that thread.
     */
    Handler handler;
    Runnable update;

    @Override
    protected void initData() {
        info = (MerchantInfo) getIntent().getSerializableExtra("info");
        ticketsid = getIntent().getStringExtra("ticketsid");
        ticketName = getIntent().getStringExtra("ticketName");

        handler = new Handler();
        update = new Runnable() {
            @Override
            public void run() {

                // Each run requests a key for the same merchant id, company id and ticket id, then
                // reposts itself with a 5000 ms delay, so requests repeat until the callback is
                // removed.
                mPresenter.generateTicketValidKey(info.getMerchantdata().getMerchantInfo2().getId(),
                        info.getMerchantdata().getMerchantInfo2().getComid(), ticketsid);

                // handler自带方法实现定时器
                handler.postDelayed(this, 5000);
            }
        };
        // The first request is posted with no delay; only the later runs wait five seconds.
        handler.post(update);
    }

    @Override
    public void initView() {
        tvQrcodeName.setText(ticketName);
        AppUiUtil.initTitleLayout("二维码", this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Without this removal the self-reposting runnable keeps firing, and keeps calling the
            // presenter, after the activity is gone.
            handler.removeCallbacks(update);
        }
    }

    public void updateQrCode(String code) {
        try {
            // Example: with base URL B, merchant id 7, company id 3, ticket id t and code k, this
            // gives B?merchantid=7&&plocomid=3&&ticketsid=t&&validKey=k.
            String urlKey = info.getMerchantdata().getBaseNewUrl() + "?merchantid=" + info.getMerchantdata().getMerchantInfo2().getId() +
                    "&&plocomid=" + info.getMerchantdata().getMerchantInfo2().getComid() + "&&ticketsid=" + ticketsid +
                    "&&validKey=" + code;
            Log.d("DynamicQrCodeActivity", "url:"+urlKey);
            ivQrcode.setImageBitmap(QRCodeUtil.createQRCode(urlKey, 200));
        } catch (WriterException e) {
            // An encoding failure is rethrown unchecked, so it crashes the app instead of leaving
            // an old image on screen.
            throw new RuntimeException(e);
        }

    }

}
