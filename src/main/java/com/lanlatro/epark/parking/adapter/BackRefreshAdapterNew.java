/*
 * Binds one row per ResBackDetail. conver writes the section, berth code, duration, formatted out
 * time and the amount due, and wires the pay button to a listener registered through
 * setOnBackPaySubmitListener. Discounted rows also show a discount rate and the struck-through
 * original price.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class BackRefreshAdapterNew extends CommonBaseAdapter<ResBackDetail> implements Subclass.Mark {

    private OnBackPaySubmitListener mOnBackPaySubmitListener;

    public BackRefreshAdapterNew(Context context, List<ResBackDetail> data) {
        super(context, data);
    }

    @Override
    public void conver(ViewHolderBee helper, final ResBackDetail info, final int position) {
        helper.setText(R.id.tx_berth_place, info.secname);
        helper.setText(R.id.tx_berth_code, info.berthcode);
        helper.setText(R.id.tx_berth_duration, info.duration);
        helper.setText(R.id.tx_berth_time, DateDeserializer.longDateToStr2(info.outtime));
        helper.setText(R.id.tx_should_pay, "￥" + MathsUtil.formatMoneyData(info.shouldpay));
        helper.setTextClick(R.id.back_btn_submit, getContext().getString(R.string.payment_arrears_item_go), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the rows were bound still
                // receives clicks. If none is set, the click does nothing; the item and position
                // are those captured when the row was bound.
                if (mOnBackPaySubmitListener != null) {
                    mOnBackPaySubmitListener.onBackPaySubmit(info, position);
                }
            }
        });
        // Visibility of the original-price and rate views follows info.isDiscount(); the rate text
        // below is filled either way.
        helper.setViewsGone(new int[]{R.id.tx_before_pay, R.id.tx_discount_rate}, info.isDiscount());
        helper.setText(R.id.tx_discount_rate, getContext().getString(R.string.discount_rare, MathsUtil.formatDiscountData(info.discountrate)));
        TextView txBeforePay = (TextView) helper.getView(R.id.tx_before_pay);
        // getView can give null when the inflated layout lacks this id, so the original price is
        // only written when the view exists.
        if (txBeforePay != null) {
            txBeforePay.setText(getContext().getString(R.string.rmb, MathsUtil.formatMoneyDataNumber(info.price)));
            // setFlags replaces the paint's whole flag set with the strike-through flag, which
            // crosses out the pre-discount price.
            txBeforePay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setOnBackPaySubmitListener(OnBackPaySubmitListener listener) {
        mOnBackPaySubmitListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_back_refresh_new;
    }

    public interface OnBackPaySubmitListener {
        void onBackPaySubmit(ResBackDetail info, int position);
    }
}
