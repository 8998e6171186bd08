/*
 * Binds article rows the same way as the parent adapter, but inflates a second row layout and
 * draws a divider under every row except the last. convert repeats the parent's binding instead of
 * calling it, so changes to the parent's binding do not reach this class.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.image.Glider;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 类的作用：首页：互联网信息适配器
 */

public class HomeInformationAdapter2 extends HomeInformationAdapter {

    public HomeInformationAdapter2(Context context, List<ArticleMapInfo> mList) {
        super(context, mList);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information_content2;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleMapInfo item, int position) {
        // The divider shows only when a later row exists. With three items, positions 0 and 1 show
        // it (2 > 0, 2 > 1) and position 2 hides it.
        holder.setVisible(R.id.item_divider, getItemCount() - 1 > position);
        if (item != null) {
            Glider.with((ImageView) holder.getView(R.id.item_home_information_image), MajorEx.getParkNewPic(item.getUrl()))
                    .centerCrop()
                    .drawable(R.drawable.parking_home_ninformation_image)
                    .into();

            String title = item.getTitle();
            String direction = item.getSource();
            holder.setText(R.id.item_home_information_title, title != null ? title : "");
            holder.setText(R.id.item_home_information_direction, direction != null ? direction : "");

        } else {
            // A null entry falls back to the default picture and blank texts.
            holder.setImageResource(R.id.item_home_information_image, R.drawable.parking_home_ninformation_image);
            holder.setText(R.id.item_home_information_title, "");
            holder.setText(R.id.item_home_information_direction, "");
        }
    }

}
