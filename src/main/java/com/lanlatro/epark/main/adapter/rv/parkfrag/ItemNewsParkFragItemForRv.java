/*
 * Home list row that shows news headlines, for items whose layoutType equals LayoutNewType.
 * convert looks up the row's three text views and passes the item's listNews to setListNews.
 * setListNews then shows either one line (a placeholder or a single title) or two lines (the first
 * two titles).
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemNewsParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_item_news_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return !TextUtils.isEmpty(item.layoutType) && (item.layoutType.equals(MainItemInfo.LayoutNewType));
    }

    /**
     * The three text views are shared between convert and setListNews. convert fills them, so
     * setListNews needs convert to have run first for the current row.
     */
    TextView txNewsNone, txNewsFir, txNewsSec;

    @Override
    public void convert(ViewHolder holder, MainItemInfo info, int position) {

        txNewsFir = holder.getView(R.id.tx_news_context_fir);
        txNewsSec = holder.getView(R.id.tx_news_context_sec);
        txNewsNone = holder.getView(R.id.tx_news_context_no);
        setListNews(holder.getConvertView().getContext(), info.listNews);
    }


    public void setListNews(Context mContext, ResBaseList<ParkConsuInfo> bean) {
        // This branch covers a null list, null data, no entries, or exactly one entry. Only the
        // single line txNewsNone is shown, and the two-line views are hidden.
        if (bean == null || bean.data == null || bean.data.isEmpty() || bean.data.size() == 1) {
            // Inside the outer branch, size != 1 means there is no data. No data shows the
            // placeholder string in small_title color. Exactly one entry shows that entry's Title
            // in main_content_color.
            if (bean == null || bean.data == null || bean.data.size() != 1) {//资讯信息为空
                txNewsNone.setText(mContext.getResources().getString(R.string.news_info_none));
                txNewsNone.setTextColor(mContext.getResources().getColor(R.color.small_title));
            } else {//只有一条资讯信息
                txNewsNone.setText(bean.data.get(0).Title);
                txNewsNone.setTextColor(mContext.getResources().getColor(R.color.main_content_color));
            }
            txNewsNone.setVisibility(View.VISIBLE);
            txNewsFir.setVisibility(View.GONE);
            txNewsSec.setVisibility(View.GONE);
        } else if (bean.data.size() > 1) {//两条及以上资讯信息
            // The hidden single line is reset to the placeholder text here. Its color is left as
            // the last binding set it.
            txNewsNone.setText(mContext.getResources().getString(R.string.news_info_none));
            txNewsFir.setText(bean.data.get(0).Title);
            txNewsSec.setText(bean.data.get(1).Title);
            txNewsNone.setVisibility(View.GONE);
            txNewsFir.setVisibility(View.VISIBLE);
            txNewsSec.setVisibility(View.VISIBLE);
        }
    }
}
