/*
 * Delegate for the plate rows of the plate list, which are all positions except the last. It fills
 * in the plate number, verified badge, new-energy badge and background from a BindCarInfo.
 * Instances come from get, which first asks Subclass.getObject and falls back to this class.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesItemView implements ItemViewDelegate<BindCarInfo>, Subclass.Mark {
    private List<BindCarInfo> mDatas;

    public static BindPlatesItemView get(List<BindCarInfo> data) {
        // List.class and the data are handed to Subclass.getObject. When it returns null, a plain
        // instance over the same list is built instead.
        BindPlatesItemView sub = Subclass.getObject(BindPlatesItemView.class,
                List.class,
                data);
        return sub ==null? new BindPlatesItemView(data):sub;
    }

    public BindPlatesItemView(List<BindCarInfo> data) {
        mDatas = data;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_bind_plates;
    }

    /**
     * This is the exact complement of the button delegate, so each position maps to exactly one
     * delegate: 0 to size-2 here, and size-1 there.
     */
    @Override
    public boolean isForViewType(BindCarInfo item, int position) {
        // 除最后一项外均为车牌项
        return mDatas.size() - 1 != position;
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo info, int position) {
        {//车牌号码
            String carnumber = info.getCarnumberFormat();
            // A null formatted number shows "--".
            holder.setText(R.id.page_bind_plates_number, carnumber == null ? "--" : carnumber);
        }

        {//是否被认证
            boolean isVerified = info.isVerified();
            holder.setVisible(R.id.page_bind_plates_verified, isVerified ? View.VISIBLE : View.GONE);
        }

        {//是否为新能源
            boolean isEnergy = info.isEnergyCar();
            holder.setVisible(R.id.page_bind_plates_energy, !isEnergy ? View.GONE : View.VISIBLE);//是新能源车
        }
        {//车牌背景
            // The background uses the same energy flag as the badge above, so the two always
            // agree.
            holder.setBackgroundRes(R.id.page_bind_plates_layout,
                    info.isEnergyCar() ? R.drawable.bg_bind_plates_energy : R.drawable.bg_bind_plates_normal);
        }
    }
}
