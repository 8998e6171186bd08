/*
 * Shows the road-parking-only home header for items flagged as a header with type TYPE_PARK_ROAD,
 * with one entry whose inner view appears when HomePresenter reports road parking and whose taps
 * are forwarded as TYPE_PARK_ROAD.
 */
package com.lanlatro.epark.trinity.main.adapter.head;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeHeadItemViewForRoad extends ItemViewGridDelegate<ItemConfigure> implements
        View.OnClickListener
{
    private HomeAdapter.OnHeadItemClickListener mOnHeadItemClickListener;

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_HEAD".equals(item.getFlag())
                && "TYPE_PARK_ROAD".equals(item.getType());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_head_road;
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        // A span of zero or less means full width: spanCount is returned.
        return item.getSpanSize()>0 ? item.getSpanSize() : spanCount;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        // The divider shows only when the item requests separation below it.
        holder.setVisible(R.id.item_divider_space,item.isSeparateDown() ? View.VISIBLE : View.GONE);
        //停车功能入口
        holder.setVisible(R.id.item_home_head_fast_park_iv, HomePresenter.hasRoadParking());

        // Only the road-parking entry gets a click listener, so onClick's single case covers every
        // tap it can receive.
        holder.setOnClickListener(R.id.item_home_head_fast_park,this);
    }


    public void setOnHeadItemClickListener(HomeAdapter.OnHeadItemClickListener listener){
        this.mOnHeadItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if(mOnHeadItemClickListener!=null){
            switch (v.getId()){
                case R.id.item_home_head_fast_park:
                    mOnHeadItemClickListener.onHeadItemClick(v, "TYPE_PARK_ROAD");
                    break;
            }
        }
    }
}
