/*
 * Shows the member's discount activity. initReq asks DiscountPresenter for it, and the result
 * arrives in showDiscountInfo. A result counts only when it has both a name and an end time; then
 * the panel shows rate, name and end time, otherwise the no-data view shows instead. The panel is
 * enabled only while the discount is valid, and tapping it opens the activity URL in
 * WebViewActivity.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.mine.interfaces.DiscountContract;
import com.lanlatro.epark.mine.model.DiscountModel;
import com.lanlatro.epark.mine.presenter.DiscountPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @des 我的折扣活动
 */
public class DiscountActivity extends BasisActivity<DiscountPresenter> implements View.OnClickListener, DiscountContract.IViewSub {

    /**
     * Filled by DiscountActivity_ViewBinding; every field except tx_discount_rate is required
     * there, so only that one may be null.
     */
    View list_no_data;
    View layout_discount_panel;
    View iv_discount_valid;


    TextView tx_discount_rate;
    TextView tx_discount_name;
    TextView tx_discount_time;

    private ResDiscountDataEntity discountData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_discount;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new DiscountPresenter(this, this, new DiscountModel());
    }

    @Override
    public void initReq() {
        // The base request work runs first, then the discount request.
        super.initReq();
        mPresenter.reqMebDiscount();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我的折扣活动", this, true, this);
        // Guarded because it is null if this runs before the binding has filled the fields.
        if (layout_discount_panel != null) {
            layout_discount_panel.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.layout_discount_panel:
                // Needs a stored, still-valid discount with a non-empty URL; a tap at any other
                // time does nothing.
                if (discountData != null && discountData.isDiscountValid() && discountData.acturl != null && !discountData.acturl.isEmpty()) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", discountData.acturl);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDiscountInfo(ResDiscountDataEntity data) {
        // Cleared first so a click after an invalid result cannot open the URL of an older result.
        discountData = null;
        boolean isValid = false;
        if (data != null) {
            // Both the name and the end time are required; other fields may be null.
            if (data.actname != null && data.endtime != null) {
                isValid = true;
            }
        }
        if (isValid) {
            discountData = data;
            if (data.isDiscountValid()) {
                layout_discount_panel.setEnabled(true);
                // INVISIBLE rather than GONE keeps the marker's space, so the layout does not
                // shift.
                iv_discount_valid.setVisibility(View.INVISIBLE);
            } else {
                layout_discount_panel.setEnabled(false);
                iv_discount_valid.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(data.discountrate)) {
                // Rewrites the rate in the entity with at most one decimal, e.g. "8.50" becomes
                // "8.5" and "9.00" becomes "9". DecimalFormat rounds half-even, so "8.25" becomes
                // "8.2". Non-numeric text makes BigDecimal throw NumberFormatException.
                data.discountrate = new DecimalFormat("#.#").format(new BigDecimal(data.discountrate).doubleValue());
            }
            if (tx_discount_rate != null) {
                // Checked for null because the binding treats this view as optional; a missing
                // rate shows "10".
                tx_discount_rate.setText(data.discountrate != null ? data.discountrate : "10");
            }
            tx_discount_name.setText(data.actname != null ? data.actname : "");
            tx_discount_time.setText(data.endtime != null ? data.endtime : "");
        }
        // Exactly one of the panel and the no-data view is visible after every call.
        layout_discount_panel.setVisibility(isValid ? View.VISIBLE : View.GONE);
        list_no_data.setVisibility(isValid ? View.GONE : View.VISIBLE);
    }
}
