/*
 * Shows a home-screen image carousel as one row of a grid RecyclerView, for config items flagged
 * as a banner. convert copies the item's tag list into mInfoList, hands it to the Banner together
 * with a lazily built image loader, and shows either the carousel or a placeholder image. Page
 * changes move the ViewIndicator, and clicks map the page position back into mInfoList for the
 * registered listener. mInfoList and mViewIndicator are shared by every bind of this delegate, so
 * they always reflect the item bound most recently.
 */
package com.lanlatro.epark.trinity.main.adapter.banner;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.widget.ViewIndicator;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.loader.ImageLoaderInterface;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerItemView extends ItemViewGridDelegate<ItemConfigure> implements
        OnBannerListener,ViewPager.OnPageChangeListener
{
    /**
     * Refilled on every convert and read by OnBannerClick, so click positions index into the
     * entries of the row bound last.
     */
    private List<BannerMapInfo>          mInfoList            = new ArrayList<>();
    /**
     * Null until the first convert; that null is also what limits indicator styling to the first
     * bind.
     */
    private ViewIndicator                mViewIndicator;
    private HomeAdapter.OnBannerClickListener mOnBannerClickListener;
    /**
     * Built on the first non-empty bind and reused by every later bind.
     */
    private ImageLoaderInterface         mImageLoaderInterface;

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Matches on the flag alone, unlike HomeBannerItemView2, which also requires version code
        // 2.
        return "ITEM_HOME_BANNER".equals(item.getFlag());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_banner;
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        // A configured span of zero or less means the full row: span 0 with spanCount 4 gives 4.
        return item.getSpanSize() > 0
                ? item.getSpanSize() : spanCount;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        // The cast is unchecked; a null tag is handled below the same way as an empty list.
        List<BannerMapInfo> tag = (List<BannerMapInfo>) item.getTag();
        final Banner banner = holder.getView(R.id.item_home_banner);
        // Clearing before the check means a null or empty tag leaves the list empty, so the
        // indicator count becomes 0 and every click position falls out of range.
        mInfoList.clear();
        if(tag!=null && !tag.isEmpty()) {
            mInfoList.addAll(tag);

            if(mImageLoaderInterface==null){
                mImageLoaderInterface = getImageLoader();
            }
            // Banner passes each BannerMapInfo as the path argument of the loader; start() comes
            // last so it sees the images, loader and listener set before it.
            banner.setImages(mInfoList)
                    .setBannerStyle(0)
                    .setDelayTime(3000)
                    .setImageLoader(mImageLoaderInterface)
                    .setOnBannerListener(this).start();
            banner.setOnPageChangeListener(this);
            banner.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the placeholder laid out, so it still has a height
            // for the pre-draw step below to copy.
            holder.setVisible(R.id.item_home_image, View.INVISIBLE);
        }else {
            banner.setOnPageChangeListener(null);
            holder.setVisible(R.id.item_home_image, View.VISIBLE);
            banner.setVisibility(View.GONE);
        }

        ViewIndicator indicator = holder.getView(R.id.item_home_indicator);
        // Count follows mInfoList, so it is 0 when there are no banners.
        indicator.setCount(mInfoList.size());
        if(mViewIndicator==null) {
            indicator.setSizeSelectResources(R.integer.indicator_width, R.integer.indicator_height);
            indicator.setColorResourcesForAlpha(R.color.theme_01);
        }
        mViewIndicator = indicator;
        //7.0以下按占位图高度重新设置banner高度
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N) {
            final View view = holder.getView(R.id.item_home_image);
            if(view!=null) {
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing itself first makes the listener one-shot, so the height is
                        // copied once per bind rather than before every frame.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        try {
                            ViewGroup.LayoutParams params = banner.getLayoutParams();
                            // The banner takes the placeholder's measured height, e.g. a 360 px
                            // placeholder gives a 360 px banner.
                            params.height = view.getHeight();
                            banner.setLayoutParams(params);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Returning false cancels this draw pass so the new layout params take
                        // effect before anything is drawn.
                        return false;
                    }
                });
            }
        }
    }



    protected ImageLoaderInterface getImageLoader(){
        return new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The default picture is set first so a recycled ImageView does not keep showing
                // an earlier image while Glider loads, or when the path has no URL.
                imageView.setImageResource(R.mipmap.pic_home_banner_default);
                if (path instanceof BannerMapInfo) {
                    BannerMapInfo info = (BannerMapInfo) path;
                    if(!TextUtils.isEmpty(info.imgurl)) {
                        Glider.with(imageView, info.imgurl)
                                .drawable(R.mipmap.pic_home_banner_default)
                                .centerCrop()
                                .into();
                    }
                }
            }
        };
    }

    @Override
    public void OnBannerClick(int position) {
        // The size check drops positions outside the current list, and null entries are skipped.
        if(mInfoList.size() > position && mOnBannerClickListener!=null){
            BannerMapInfo info = mInfoList.get(position);
            if (info != null)
                mOnBannerClickListener.onBannerClick(info);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(mViewIndicator!=null){
            mViewIndicator.to(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void setOnBannerClickListener(HomeAdapter.OnBannerClickListener listener){
        this.mOnBannerClickListener = listener;
    }

}
