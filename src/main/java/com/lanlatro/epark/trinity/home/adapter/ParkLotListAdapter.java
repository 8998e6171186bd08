/*
 * Binds nearby parking lots into a list: name, free spaces, charging pile count, address with
 * distance, and one of three type badges chosen by mantype. The navigation button calls
 * FastParkLotActivity.tryOpenNavigation when the host is that activity. Otherwise it starts map
 * navigation through MapUtil, from the saved location to the lot's coordinates.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotActivity;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ParkLotListAdapter extends CommonAdapter<NearInfo> {

    public ParkLotListAdapter(Context context, List<NearInfo> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final NearInfo nearInfo, int position) {
        {//停车场名
            holder.setText(R.id.tv_near_park_name, nearInfo.getName() != null ? nearInfo.getName() : "");
        }
        {//车位余量
            holder.setText(R.id.tv_near_park_empty, String.valueOf(nearInfo.getRest()));
        }

        //充电桩数量
        {
            // The count is joined in directly, so 3 reads "设充电桩3个".
            holder.setText(R.id.hascharge, "设充电桩" + nearInfo.chargeNumber + "个");
        }

        {//地址

            String address = nearInfo.getAddress() != null ? nearInfo.getAddress() : "";

            String distance = nearInfo.getDistanceString();

            // With an empty address only the distance shows. Otherwise the address comes first,
            // then four spaces, then the distance.
            holder.setText(R.id.tv_near_park_address, !TextUtils.isEmpty(address) ? address + "    " + distance : distance);
        }
        {//是否为自营
            // mantype "1", "2" and "3" each show exactly one of the three badges, and any other
            // value hides all of them.
            holder.setVisible(R.id.ziyin, "1".equals(nearInfo.mantype));
        }
        {//是否为代理
            holder.setVisible(R.id.daili, "2".equals(nearInfo.mantype));
        }
        {//是否为认方
            holder.setVisible(R.id.renfang, "3".equals(nearInfo.mantype));
        }
        {//导航
            // A new listener is made on each bind so that it captures this row's nearInfo, which
            // is why the parameter is final.
            holder.setOnClickListener(R.id.layout_gps, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* 点击调导航统计 */
                    if (mContext instanceof Activity) {
                        // The event is recorded before the finishing check, so it is counted even
                        // when no navigation follows.
                        UMAnalyzer.onEvent(mContext, "Find_navigate");
                        Activity activity = (Activity) mContext;
                        if (activity.isFinishing()) {
                            return;
                        }

                        if(activity instanceof FastParkLotActivity){
                            ((FastParkLotActivity)activity).tryOpenNavigation(nearInfo);
                        }else{
                            // The first two entries of the saved location are parsed as latitude
                            // and longitude. Double.parseDouble throws on null or non-numeric
                            // text, both here and for the lot's coordinates.
                            String[] info = SettingPreferences.getInstance().getLocInfo();
                            MapUtil.openNavigation(new LatLng(Double.parseDouble(info[0]), Double.parseDouble(info[1])),
                                    new LatLng(Double.parseDouble(nearInfo.getLatitude()), Double.parseDouble(nearInfo.getLongitude())),
                                    "从这里开始", "到这里结束", activity, true);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_home_park;
    }
}
