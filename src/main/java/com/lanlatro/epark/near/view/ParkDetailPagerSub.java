/*
 * Fills a nearby-parking detail card from a NearInfo. initData picks label texts and a status icon
 * from the system type and free ratio, then writes the name, distance and space counts into the
 * inherited views. Last, it passes the same info to the one-argument initData overload. The view
 * fields and nearInfo come from ParkDetailPager, so they must exist before this method runs.
 */
package com.lanlatro.epark.near.view;

import android.app.Activity;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.view.ParkDetailPager;

public class ParkDetailPagerSub extends ParkDetailPager {
    /**
     * Free-ratio threshold below which a lot counts as nearly full. initData resets it to 0.2 on
     * every call, so an earlier assignment to this public field has no effect on the icon.
     */
    public double minRatios = 0.2;

    public ParkDetailPagerSub(Activity activity, NearInfo info) {
        super(activity, info);
    }

    @Override
    protected void initData() {
        NearInfo nearInfo = this.nearInfo;
        double parkRatio = nearInfo.getParkRatio();
        minRatios = 0.2;
        // Types 1 and 2 label the counts as parking spaces and type 3 as charging piles, and each
        // type picks icons from its own set; any other type leaves the labels and icon untouched.
        // Within a type, a ratio of 0 or below shows the full icon. A ratio under minRatios shows
        // the less icon only when isShowParkingLess() allows it, and anything else shows idle. For
        // example, 0.15 gives less, but 0.2 gives idle because the test is strict.
        switch (nearInfo.getSystype()) {
            case 2:
                tv_near_parking_empty_state.setText("空车位：");
                tv_near_parking_total_state.setText("总车位：");
                if (parkRatio <= 0) {
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_full);
                } else {
                    if (parkRatio < minRatios && isShowParkingLess()) {
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_less);
                    } else {
                        // For type 2 with mantype "3", a separate drawable replaces the idle icon;
                        // the full and less icons still apply to such lots.
                        if ("3".equals(nearInfo.mantype)) {
                            iv_near_icon.setImageResource(R.drawable.needrenfang_logo);
                        } else {
                            iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_idle);
                        }
                    }
                }
                break;
            case 1:
                tv_near_parking_empty_state.setText("空车位：");
                tv_near_parking_total_state.setText("总车位：");
                if (parkRatio <= 0) {
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_full);
                } else {
                    if (parkRatio < minRatios && isShowParkingLess()) {
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_less);
                    } else {
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_idle);
                    }
                }
                break;

            case 3:
                tv_near_parking_empty_state.setText("空桩数量：");
                tv_near_parking_total_state.setText("总桩数量：");
                if (parkRatio <= 0) {
                    iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_full);
                } else {
                    if (parkRatio < minRatios && isShowParkingLess()) {
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_less);
                    } else {
                        iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_idle);
                    }
                }
                break;
            default:
                break;
        }

        String name = nearInfo.getName();
        // Null or empty name, rest and total values are shown as an empty string; the distance
        // string is written as returned.
        tv_near_address.setText(TextUtils.isEmpty(name) ? "" : name);

        String distance = nearInfo.getDistanceString();
        tv_near_distance.setText(distance);

        String parking_empty = nearInfo.getRest();
        tv_near_parking_empty.setText(TextUtils.isEmpty(parking_empty) ? "" : parking_empty);

        String parking_total = nearInfo.getTotal();
        tv_near_parking_total.setText(TextUtils.isEmpty(parking_total) ? "" : parking_total);

        initData(nearInfo);
    }
}
