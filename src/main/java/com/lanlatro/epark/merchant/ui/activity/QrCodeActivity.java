/*
 * Renders a QR code for one coupon ticket from data passed by the caller. The static to method
 * packs a MerchantInfo and the ticket's id and name into the intent, and initData reads them back
 * into fields. initView builds the encoded string from those fields and shows the bitmap and the
 * name, so initData must run before it.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.utils.QRCodeUtil;
import com.google.zxing.WriterException;

/**
 * 二维码
 */
public class QrCodeActivity extends BasisActivity {

    /**
     * MerchantInfo travels as a Serializable extra. The name is stored under the key ticketName,
     * which must match the read in initData.
     */
    public static void to(Context context, MerchantInfo info, String ticketsid, String ticketsname) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("ticketsid", ticketsid);
        intent.putExtra("ticketName", ticketsname);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        info = (MerchantInfo) getIntent().getSerializableExtra("info");
        ticketsid = getIntent().getStringExtra("ticketsid");
        ticketName = getIntent().getStringExtra("ticketName");
    }

    MerchantInfo info;
    String ticketsid;
    private String ticketName;

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("二维码", this, null);
        try {
            // The string is the merchant's base URL followed by merchant id, comid and ticket id
            // parameters. A null info, merchant data or inner info throws a NullPointerException
            // here, which the catch below does not handle.
            String s =
                    info.getMerchantdata().getBaseurl()
                            + "?merchantid="
                            + info.getMerchantdata().getMerchantInfo2().getId()
                            + "&&plocomid="
                            + info.getMerchantdata().getMerchantInfo2().getComid()
                            + "&&ticketsid=" + ticketsid;
            // Encodes at size 200 through QRCodeUtil. An encoding failure is rethrown unchecked as
            // a RuntimeException.
            ivQrcode.setImageBitmap(QRCodeUtil.createQRCode(s, 200));
            tvQrcodeName.setText(ticketName);
        } catch (WriterException e) {
            throw new RuntimeException(e);
        }
    }

    @BindView(R.id.qrcode_name)
    TextView tvQrcodeName;
    @BindView(R.id.qrcode)
    ImageView ivQrcode;

    @Override
    public int getLayoutId() {
        return R.layout.qrcode_activity;

    }

    @Override
    public void initPresenter() {

    }
}
