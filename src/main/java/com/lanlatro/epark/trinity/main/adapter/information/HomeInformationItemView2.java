/*
 * Version-2 variant of the information section: it matches only information items with version
 * code 2, inflates the second section layout and fills the inner list with
 * HomeInformationAdapter2. Such an item also passes the parent's own check.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;

import java.util.List;

public class HomeInformationItemView2 extends HomeInformationItemView {

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_INFORMATION".equals(item.getFlag())
                && item.getVersionCode() == 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information2;
    }

    @Override
    protected HomeInformationAdapter getHomeInformationAdapter(Context context, List<ArticleMapInfo> list) {
        return new HomeInformationAdapter2(context, list);
    }

}
