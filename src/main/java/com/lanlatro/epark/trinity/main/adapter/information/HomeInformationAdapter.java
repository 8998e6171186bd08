/*
 * Binds each article entry to a row of the home information list, showing its picture, title and
 * source. CommonAdapter takes the row layout from getItemViewLayoutId and calls convert for each
 * position. A null entry resets the row to the default picture and empty texts, so a reused row
 * keeps nothing from its previous item.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.image.Glider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 类的作用：首页：互联网信息适配器
 */

public class HomeInformationAdapter extends CommonAdapter<ArticleMapInfo> {

    public HomeInformationAdapter(Context context, List<ArticleMapInfo> mList) {
        super(context, mList);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information_content;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleMapInfo item, int position) {
        if (item != null) {
            // The picture address is built from the item's URL and loaded center-cropped, with the
            // same default drawable that the null branch shows.
            Glider.with((ImageView) holder.getView(R.id.item_home_information_image), MajorEx.getParkNewPic(item.getUrl()))
                    .centerCrop()
                    .drawable(R.drawable.parking_home_ninformation_image)
                    .into();

            String title = item.getTitle();
            String direction = item.getSource();
            // A null title or source becomes empty text, so no old text from a recycled row is
            // left behind.
            holder.setText(R.id.item_home_information_title, title != null ? title : "");
            holder.setText(R.id.item_home_information_direction, direction != null ? direction : "");

        } else {
            holder.setImageResource(R.id.item_home_information_image, R.drawable.parking_home_ninformation_image);
            holder.setText(R.id.item_home_information_title, "");
            holder.setText(R.id.item_home_information_direction, "");
        }
    }

}
