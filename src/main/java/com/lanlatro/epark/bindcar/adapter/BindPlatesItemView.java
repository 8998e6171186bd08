/*
 * Draws each bound plate as one row, covering every position except the last, which
 * BindPlatesGoItemView owns. Its get factory first asks Subclass.getObject for an instance built
 * from the list and falls back to a plain BindPlatesItemView when that returns null.
 */
package com.lanlatro.epark.bindcar.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesItemView implements ItemViewDelegate<BindCarInfo>, Subclass.Mark {

    /**
     * Create instances through this factory rather than the constructor, so that an object
     * supplied by Subclass takes effect; the adapter does this.
     */
    public static BindPlatesItemView get(List<BindCarInfo> mDatas) {
        BindPlatesItemView object = Subclass.getObject(BindPlatesItemView.class, List.class, mDatas);
        return object == null ? new BindPlatesItemView(mDatas) : object;
    }

    private List<BindCarInfo> mDatas;

    public BindPlatesItemView(List<BindCarInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_bind_plates;
    }

    @Override
    public boolean isForViewType(BindCarInfo item, int position) {
        // Exact complement of BindPlatesGoItemView.isForViewType, so each position has exactly one
        // delegate; with 3 items, positions 0 and 1 land here.
        return mDatas.size() - 1 != position;
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo item, int position) {
        // The plate text comes from the formatted number. The verified and new-energy badges use
        // View.GONE when hidden, so an absent badge takes no space, and the energy flag also picks
        // the row background.
        String plateNumber = item.getCarnumberFormat();
        // A null formatted plate shows as "--" instead of blank text.
        holder.setText(R.id.page_bind_plates_number, plateNumber == null ? "--" : plateNumber);
        //是否认证
        holder.setVisible(R.id.page_bind_plates_verified, item.isVerified() ? View.VISIBLE : View.GONE);
        //是否新能源车
        holder.setVisible(R.id.page_bind_plates_energy, !item.isEnergyCar() ? View.GONE : View.VISIBLE);
        //样式
        holder.setBackgroundRes(R.id.page_bind_plates_layout, item.isEnergyCar() ? R.drawable.bg_bind_plates_energy : R.drawable.bg_bind_plates_normal);
    }

}
