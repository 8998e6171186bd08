/*
 * Builds and caches the view for one active booking page, showing place, berth, plate and a
 * countdown of the remaining time. The view is made once, on the first getView call, and returned
 * unchanged afterwards, so its data is fixed at that point. Clicks on the page go to the click
 * listener, and the end of the countdown goes to the end listener.
 */
package com.lanlatro.epark.parking.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;

/**
 * 车位预定界面顶部的一页：一条正在进行的预约(位置、泊位、车牌、剩余时间)。
 * 点击整页交给 clickListener，倒计时结束交给 endListener。
 */
public class ReservedDetailPager {
    private final ResReservedDetailInfo info;
    private final View.OnClickListener clickListener;
    private final CountdownView.OnCountdownEndListener endListener;
    private View view;

    public ReservedDetailPager(ResReservedDetailInfo info, View.OnClickListener clickListener,
                               CountdownView.OnCountdownEndListener endListener) {
        this.info = info;
        this.clickListener = clickListener;
        this.endListener = endListener;
    }

    /**
     * 首次调用时创建视图并填入数据，之后返回同一视图
     */
    public View getView(ViewGroup parent) {
        if (view == null) {
            // Inflated without attaching, because the adapter adds the view to the container
            // itself, and attaching here as well would add it twice.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reserved_detail_pager, parent, false);
            TextView txLoc = (TextView) view.findViewById(R.id.tx_reserved_pager_loc);
            TextView txBerth = (TextView) view.findViewById(R.id.tx_reserved_pager_berth);
            TextView txCar = (TextView) view.findViewById(R.id.tx_reserved_pager_car);
            CountdownView cvCount = (CountdownView) view.findViewById(R.id.cv_reserved_pager);

            txLoc.setText(MajorEx.getNotEmptyStr(info.cityname)
                    .concat(MajorEx.getNotEmptyStr(info.canname))
                    .concat(MajorEx.getNotEmptyStr(info.sectionname)));
            txBerth.setText(MajorEx.getNotEmptyStr(info.berthcode));
            txCar.setText(MajorEx.getNotEmptyStr(info.carnumber));
            cvCount.setOnCountdownEndListener(endListener);
            // resttime is in milliseconds, and the countdown starts only when the view is first
            // built, so it counts from the time left at that moment.
            cvCount.start(info.resttime);
            view.setOnClickListener(clickListener);
        }
        return view;
    }
}
