/*
 * Binds one car life entry to a row by picking an icon from its numeric type code and reading its
 * state flag. It then shows the name and icon either enabled or greyed out. Its type check accepts
 * every item.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CarLifeItemFroRv implements ItemViewDelegate<ResCarLifeListInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_car_life;
    }

    @Override
    public boolean isForViewType(ResCarLifeListInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeListInfo resCarLifeListInfo, int position) {
        int iconId;
        boolean state;

        // Codes 1 to 8 each map to their own icon; any other value, such as 0 or 9, falls back to
        // the car wash icon that code 1 uses.
        if (resCarLifeListInfo.paravalue == 1) {
            iconId = R.drawable.home_carlifeservice_ic_carwash;
        } else if (resCarLifeListInfo.paravalue == 2) {
            iconId = R.drawable.home_carlifeservice_ic_service;
        } else if (resCarLifeListInfo.paravalue == 3) {
            iconId = R.drawable.home_carlifeservice_ic_oil;
        } else if (resCarLifeListInfo.paravalue == 4) {
            iconId = R.drawable.home_carlifeservice_ic_insurance;
        } else if (resCarLifeListInfo.paravalue == 5) {
            iconId = R.drawable.home_carlifeservice_ic_carrental;
        } else if (resCarLifeListInfo.paravalue == 6) {
            iconId = R.drawable.home_carlifeservice_ic_chargingstation;
        } else if (resCarLifeListInfo.paravalue == 7) {
            iconId = R.drawable.home_carlifeservice_ic_rent;
        } else if (resCarLifeListInfo.paravalue == 8) {
            iconId = R.drawable.home_carlifeservice_ic_chejian;
        }else {
            iconId = R.drawable.home_carlifeservice_ic_carwash;
        }

        // Only parastate 1 counts as enabled; 0, 2 or any other value leaves the row disabled.
        if (resCarLifeListInfo.parastate == 1) {
            state = true;
        } else {
            state = false;
        }

        TextView contentView = holder.getView(R.id.tx_car_life_content);
        contentView.setText(resCarLifeListInfo.paraname);
        // The same flag drives both the text view's enabled state and the icon styling below.
        contentView.setEnabled(state);
        ImageView img = holder.getView(R.id.img_car_life_item);

        Drawable drawable = img.getResources().getDrawable(iconId);
        int color = img.getResources().getColor(R.color.small_title);
        // When enabled, DST mode keeps the icon's own pixels, so the color filter has no visible
        // effect, and alpha stays at 255. When disabled, SRC_IN paints the icon's shape in the
        // small_title color at alpha 200 of 255.
        PorterDuff.Mode mode = state ? PorterDuff.Mode.DST : PorterDuff.Mode.SRC_IN;
        int newAlpha = state ? 255 : 200;
        drawable.setAlpha(newAlpha);
        drawable.mutate();
        drawable.setColorFilter(color, mode);
        img.setImageDrawable(drawable);
    }
}
