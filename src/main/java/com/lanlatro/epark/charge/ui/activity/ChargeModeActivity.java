/*
 * Lists a station's time-of-day charging prices. to() puts the station id in the "staid" extra,
 * and initData reads it and asks the presenter for the price list, or shows a message and sends no
 * request when the id is missing. onSuccess rebuilds container with one inflated row per
 * ChargeBerthParam. onFail does nothing, so the container keeps whatever it showed before.
 */
package com.lanlatro.epark.charge.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.charge.entity.ChargModeEntity;
import com.lanlatro.epark.charge.entity.ChargeBerthParam;
import com.lanlatro.epark.charge.interfaces.ChargeModeContract;
import com.lanlatro.epark.charge.model.ChargeModeModel;
import com.lanlatro.epark.charge.presenter.ChargeModePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.List;

public class ChargeModeActivity extends BasisActivity<ChargeModePresenter> implements ChargeModeContract.IViewSub {
    /**
     * Holds one inflated charge_item row per price entry.
     */
    LinearLayout container;
    String staid;

    @Override
    public int getLayoutId() {
        return R.layout.chargemodelayout;
    }

    @Override
    public void initPresenter() {
        mPresenter=new ChargeModePresenter(this,this,new ChargeModeModel());
    }

    @Override
    protected void initData() {
        staid = getIntent().getStringExtra("staid");
        if(staid==null){
            showMsg("冲电站id不能为空");
        }else{
            mPresenter.getRealChargeList(staid);
        }
    }
    /**
     * Launcher used by ChargeDetailActivity with its pile's station id.
     */
    public static void to(Context context, String staid) {
        Intent intent = new Intent(context, ChargeModeActivity.class);
        intent.putExtra("staid", staid);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("全部电价", this, null);
    }

    @Override
    public void onSuccess(ChargModeEntity entity) {
        onFullElectricityLayout(entity);
    }

    @Override
    public void onFail() {

    }

    private void onFullElectricityLayout(ChargModeEntity chargeModel) {
        // Cleared first so that each result replaces the old rows; a null or empty param list
        // leaves the container empty.
        container.removeAllViews();
        List<ChargeBerthParam> data = chargeModel.param;
        if (data == null || data.isEmpty()) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            final ChargeBerthParam it = data.get(i);
            // Inflated with no parent, so the root's layout_* attributes are dropped and addView
            // applies the container's default layout params.
            View contentView = LayoutInflater.from(this).inflate(R.layout.charge_item, null, false);
            final TextView chargefee = (TextView) contentView.findViewById(R.id.chargefee);
            final View currenttime = contentView.findViewById(R.id.currenttime);
            final ImageView image = (ImageView) contentView.findViewById(R.id.image);
            final TextView time = (TextView) contentView.findViewById(R.id.time);
            final TextView totalfee = (TextView) contentView.findViewById(R.id.totalfee);
            // The in-row divider is hidden for every row.
            contentView.findViewById(R.id.item_content_divider).setVisibility(View.GONE);
            // 按时段类型选择图标
            String timetype=it.getType();
            // The checks are independent and run in order, so the last match wins. A type
            // containing both "peak" and "top" gets the top icon, and a type matching none of them
            // keeps the layout's own image.
            if(timetype!=null){
                if (timetype.contains("peak")) {

                    image.setImageResource(R.mipmap.jdz_crest);

                }
                if (timetype.contains("flat")) {

                    image.setImageResource(R.mipmap.jdz_flatpeak);

                }
                if (timetype.contains("valley")) {

                    image.setImageResource(R.mipmap.jdz_taniho);

                }
                if (timetype.contains("top")) {

                    image.setImageResource(R.mipmap.jdz_jian);

                }
            }

            // Marks the row for the time period that is currently in effect.
            if (it.iscurrent) {
                currenttime.setVisibility(View.VISIBLE);
            } else {
                currenttime.setVisibility(View.GONE);
            }
            // The totalfee template takes one value; the chargefee template takes the energy fee
            // followed by the service fee.
            totalfee.setText(String.format(getResources().getString(R.string.totalfee), it.getTot()));
            chargefee.setText(String.format(getResources().getString(R.string.chargefee), it.getFee(),it.getSeverf()));
            time.setText(it.getTime());
            container.addView(contentView);
        }
    }
}
