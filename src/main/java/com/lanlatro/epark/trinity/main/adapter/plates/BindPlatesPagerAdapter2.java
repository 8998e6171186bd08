/*
 * Second style of the plate pager: it uses the version-2 page layouts and picks the card
 * background from both energy type and verification, giving four possible backgrounds. The number
 * text and the badges are bound as in the parent.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;

/**
 * 类的作用：首页：绑定车牌
 */

public class BindPlatesPagerAdapter2 extends BindPlatesPagerAdapter {

    public BindPlatesPagerAdapter2(ViewPager viewPager) {
        super(viewPager);
    }

    @Override
    protected void onBindViewHolder(Context context, ViewHolder holder, BindCarInfo bindCarInfo, int position) {
        String carNumber = bindCarInfo.getCarnumberFormat();
        holder.number.setText(carNumber != null ? carNumber : "--");
        holder.verified.setVisibility(bindCarInfo.isVerified() ? View.VISIBLE : View.GONE);
        holder.energy.setVisibility(bindCarInfo.isEnergyCar() ? View.VISIBLE : View.GONE);
        // Energy cars get one of two energy backgrounds and other cars one of two normal
        // backgrounds, with the verified variant chosen in each case.
        if (bindCarInfo.isEnergyCar())
            holder.layout.setBackgroundResource(bindCarInfo.isVerified() ? R.mipmap.bg_bind_plates_energy_s : R.mipmap.bg_bind_plates_energy);
        else
            holder.layout.setBackgroundResource(bindCarInfo.isVerified() ? R.mipmap.bg_bind_plates_normal_s : R.mipmap.bg_bind_plates_normal);
    }

    @Override
    protected int getBindPageLayoutId() {
        return R.layout.trinity_page_bind_plates2;
    }

    @Override
    protected int getUnbindPageLayoutId() {
        return R.layout.trinity_page_unbind_plates2;
    }

}
