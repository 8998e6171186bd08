/*
 * Binds one parking news article to a list row: its title, body text, a top image loaded through
 * Universal Image Loader and a release date. Display options are built lazily on the first bind
 * and kept in the delegate for all later rows.
 */
package com.lanlatro.epark.parking.adapter.rv.news;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOneParkNewsFroRv implements ItemViewDelegate<ParkConsuInfo> {

    private boolean usefirst;
    /**
     * Built once by initParams and null until the first convert call.
     */
    private DisplayImageOptions option;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_park_list;
    }

    @Override
    public boolean isForViewType(ParkConsuInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ParkConsuInfo park, int position) {
        // Must run before displayImage so that the loader is initialised and option is set; on
        // later calls it returns at once.
        initParams();
        holder.setText(R.id.consu_title, park.Title);
        holder.setText(R.id.consu_context, park.ArticleContent);
        usefirst=!usefirst;

        ImageView imageView = (ImageView) holder.getView(R.id.consu_img);
        // MajorEx turns the stored image path into the URL handed to the loader. The default news
        // picture shows while loading, for an empty URL and on failure.
        String imgUrl = MajorEx.getParkNewPic(park.TopImgUrl);
        ImageLoader.getInstance().displayImage(imgUrl, imageView, option);

        long date= park.ReleaseDate;
        // A release date of 0 clears the time text instead of formatting it, so a recycled row
        // does not keep the previous article's date.
        if(0!=date)
            holder.setText(R.id.consu_time, DateDeserializer.longDateToStr2(date));
        else
            holder.setText(R.id.consu_time,"");
    }

    private void initParams() {
        // The null check on option makes the global loader setup and the options build happen once
        // per delegate instance.
        if(null != option) return;
        AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
        option = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.parking_home_ic_information_default)
                .showImageForEmptyUri(R.drawable.parking_home_ic_information_default)
                .showImageOnFail(R.drawable.parking_home_ic_information_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}
