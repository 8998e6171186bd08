/*
 * Delegate for the multi-type home list that renders the information section: a title, a nested
 * vertical list of articles taken from the item's tag, and a "more" control. One inner adapter and
 * one layout manager are created lazily on the first non-empty bind and kept in fields. Later
 * binds only swap the list and refresh. Clicks on an article or on "more" both go to the single
 * information listener held here, and while it is null they are dropped.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 类的作用：首页：互联网信息条目
 */

public class HomeInformationItemView extends ItemViewGridDelegate<ItemConfigure> implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Created once per delegate by getHomeInformationAdapter, and its item clicks come back to
     * onItemClick.
     */
    private HomeInformationAdapter mHomeInformationAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private HomeAdapter.OnInformationClickListener mOnInformationClickListener;

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_INFORMATION".equals(item.getFlag());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information;
    }

    @SuppressWarnings("unchecked")

    @Override
    public void convert(ViewHolder holder, ItemConfigure itemConfigure, int position) {
        // The divider follows the configuration, but the empty-list branch below hides it again.
        holder.setVisible(R.id.item_divider_space, itemConfigure.isSeparateDown() ? View.VISIBLE : View.GONE);
        // The tag must hold the article list. A null or empty list hides the whole section and
        // detaches the "more" click.
        List<ArticleMapInfo> list = (List<ArticleMapInfo>) itemConfigure.getTag();
        if (list == null || list.isEmpty()) {
            holder.setOnClickListener(R.id.item_home_information_more, null);
            holder.setVisible(R.id.item_home_information_title, View.GONE);
            holder.setVisible(R.id.item_home_information_recycler_view, View.GONE);
            holder.setVisible(R.id.item_home_information_more, View.GONE);
            holder.setVisible(R.id.item_divider_space, View.GONE);
            return;
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_home_information_recycler_view);
        // Nested scrolling is turned off for the inner list so the outer home list handles
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        }
        if (mHomeInformationAdapter == null) {
            mHomeInformationAdapter = getHomeInformationAdapter(recyclerView.getContext(), list);
            mHomeInformationAdapter.setOnItemClickListener(this);
        } else {
            mHomeInformationAdapter.setList(list);
            mHomeInformationAdapter.notifyDataSetChanged();
        }
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mHomeInformationAdapter);
        holder.setVisible(R.id.item_home_information_title, View.VISIBLE);
        holder.setVisible(R.id.item_home_information_recycler_view, View.VISIBLE);
        holder.setVisible(R.id.item_home_information_more, View.VISIBLE);
        holder.setOnClickListener(R.id.item_home_information_more, this);
    }

    /**
     * Hook so subclasses can supply a different row adapter. It is called only on the first
     * non-empty bind.
     */
    protected HomeInformationAdapter getHomeInformationAdapter(Context context, List<ArticleMapInfo> list) {
        return new HomeInformationAdapter(context, list);
    }

    @Override
    public int getSpanSize(int position, ItemConfigure itemConfigure, int itemCount, int spanCount) {
        // A positive configured span is used as is, otherwise the section fills the row: with
        // spanCount 4 and spanSize 0 it takes 4.
        return itemConfigure.getSpanSize() > 0 ? itemConfigure.getSpanSize() : spanCount;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // An article click passes the tapped entry and false, while the "more" click below passes
        // null and true.
        if (mOnInformationClickListener != null)
            mOnInformationClickListener.onInformationClick(view, mHomeInformationAdapter.getListItem(position), false);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item_home_information_more) {
            if (mOnInformationClickListener != null)
                mOnInformationClickListener.onInformationClick(view, null, true);
        }
    }

    public void setOnInformationClickListener(HomeAdapter.OnInformationClickListener onInformationClickListener) {
        mOnInformationClickListener = onInformationClickListener;
    }

}
