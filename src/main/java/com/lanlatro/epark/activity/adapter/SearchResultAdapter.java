/*
 * Binds search results into item_search_result rows. Each row shows the park name with the last
 * search query highlighted in the theme_01 color, a distance in km or m, the address, and a fixed
 * gray roadside icon.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.near.ui.activity.SearchActivity;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/** 搜索 适配
 */
public class SearchResultAdapter extends CommonBaseAdapter<SearchResultEntity> {

    public SearchResultAdapter(Context context, List<SearchResultEntity> list) {
        super(context, list);
    }

    @Override
    public void conver(ViewHolderBee holderBee, final SearchResultEntity searchResultEntity, int position) {
        String distance;
        // Values over 1000 are divided by 1000 and given a "km" suffix, and the rest keep an "m"
        // suffix. For example, 1500.0 passes "1.5" to formatDistanceData and gets "km", while
        // exactly 1000.0 stays "1000.0" with "m".
        if (searchResultEntity.distance > 1000.0) {
            distance = MathsUtil.formatDistanceData("" + searchResultEntity.distance / 1000.0) + "km";
        } else {
            distance = MathsUtil.formatDistanceData("" + searchResultEntity.distance) + "m";
        }
        // SearchActivity.lastSearch is read each time a row is bound, so rows bound after a new
        // search highlight the new query.
        holderBee.setTextQuery(R.id.tv_park_name, searchResultEntity.ploname, SearchActivity.lastSearch,getContext().getResources().getColor(R.color.theme_01))
                .setText(R.id.tv_distance, distance)
                .setText(R.id.tv_park_address, searchResultEntity.address);
        holderBee.setImageResource(R.id.iv_park_image,R.mipmap.nearby_list_lubian_ic_gray);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result;
    }
}
