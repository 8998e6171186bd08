/*
 * Renders a configured row flagged "ITEM_HOME_NEWSFLASH" as a rotating newsflash ticker. convert
 * reads the item's tag as a list of NewsflashInfo, gives its size to the SwitchLayout and
 * registers this delegate as both its switch and click listener. The SwitchLayout then calls
 * onSwitchView to fill the title and date for a position, and onItemClick to forward a tap with
 * the matching entry. Both callbacks read the list and layout from fields, so they always reflect
 * the most recently bound item. setSwitchNewsflash starts or stops rotation and does nothing
 * before the first convert.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.trinity.widget.SwitchLayout;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeNewsflashItemView extends ItemViewGridDelegate<ItemConfigure>
        implements SwitchLayout.OnSwitchViewListener, SwitchLayout.OnItemClickListener {

    /**
     * SwitchLayout from the latest convert; stays null until a row is bound, which
     * setSwitchNewsflash checks before use.
     */
    private SwitchLayout mSwitchLayout;

    /**
     * List taken from the latest bound item's tag and shared by both callbacks; it is null when
     * the tag is null.
     */
    private List<NewsflashInfo> mNewsflashInfoList;

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_NEWSFLASH".equals(item.getFlag());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_newsflash;
    }

    @Override
    public void convert(ViewHolder holder, final ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);

        //设置数据
        mNewsflashInfoList = (List<NewsflashInfo>) item.getTag();
        mSwitchLayout = holder.getView(R.id.item_home_newsflash_switch);
        // A null or empty list gives a count of 0; three entries give a count of 3.
        mSwitchLayout.setCount(mNewsflashInfoList != null && !mNewsflashInfoList.isEmpty() ? mNewsflashInfoList.size() : 0);
        mSwitchLayout.setOnSwitchViewListener(this);
        mSwitchLayout.setOnItemClickListener(this);
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        return item.getSpanSize() > 0 ? item.getSpanSize() : spanCount;
    }

    @Override
    public void onSwitchView(View itemView, int position) {
        // Out-of-range positions are skipped, so the views keep their previous text; with three
        // entries, position 3 does nothing.
        if (mNewsflashInfoList != null && mNewsflashInfoList.size() > position) {
            final NewsflashInfo info = mNewsflashInfoList.get(position);
            final TextView tvTitle = itemView.findViewById(R.id.item_home_newsflash_title);
            final TextView tvDate = itemView.findViewById(R.id.item_home_newsflash_date);
            tvTitle.setText(info.getTitle());
            tvDate.setText(info.getTime());
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // A tap is forwarded only when a listener is set and the position lies inside the list.
        if (mOnNewsflashClickListener != null && mNewsflashInfoList != null && mNewsflashInfoList.size() > position) {
            final NewsflashInfo info = mNewsflashInfoList.get(position);
            mOnNewsflashClickListener.onNewsflashClick(itemView, info);
        }
    }

    /**
     * true starts rotation and false stops it; both calls are ignored while no layout has been
     * bound yet.
     */
    public void setSwitchNewsflash(boolean isSwitch) {
        if (mSwitchLayout != null) {
            if (isSwitch) {
                mSwitchLayout.start();
            } else {
                mSwitchLayout.stop();
            }
        }
    }

    //快讯点击的回调
    private HomeAdapter.OnNewsflashClickListener mOnNewsflashClickListener;

    /**
     * Can be set before or after binding, because onItemClick reads the field at tap time.
     */
    public void setOnNewsflashClickListener(HomeAdapter.OnNewsflashClickListener onNewsflashClickListener) {
        mOnNewsflashClickListener = onNewsflashClickListener;
    }
}
