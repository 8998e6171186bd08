/*
 * Binds car service entries into a single-layout list. Title and description are shown as text,
 * and a picture is loaded through Glider with centerCrop and circle(3).
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CarServicesAdapter extends CommonAdapter<ResCarServicesInfo> {
    public CarServicesAdapter(Context context, List<ResCarServicesInfo> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ResCarServicesInfo item, int position) {
        {//标题
            String showtitle = item.getShowtitle();
            // A null title or description becomes an empty string, so a recycled row does not keep
            // the previous text.
            holder.setText(R.id.item_car_services_title, showtitle == null ? "" : showtitle);
        }
        {//说明
            String description = item.getDescription();
            holder.setText(R.id.item_car_services_direction, description == null ? "" : description);
        }
        {//图片
            String path = item.getPhotopath();
            String name = item.getPhotoname();
            // url stays null unless both path and name are non-empty. Glider is still called with
            // it, so the image loader runs on every bind, even for rows without a picture.
            String url = null;
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name)) {
                url = MajorEx.getCarServicesPic(path, name);
            }
            ((ImageGlider) ((ImageGlider) Glider.with((ImageView) holder.getView(R.id.item_car_services_image), url).centerCrop()).circle(3)).into();
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_car_services;
    }
}
