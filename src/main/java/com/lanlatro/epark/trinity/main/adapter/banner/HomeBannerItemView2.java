/*
 * Shows the version-2 home carousel for config items flagged as a banner with version code 2,
 * inflating each page from its own layout instead of a bare ImageView. convert fills the shared
 * mInfoList from the item's tag and starts the Banner with a lazily created loader, or hides the
 * Banner behind a placeholder when there is no data. The loader's createImageView supplies each
 * page view, and displayImage fills its inner image. Page selection drives the ViewIndicator, and
 * clicks are resolved against mInfoList. Both fields reflect the last bound item.
 */
package com.lanlatro.epark.trinity.main.adapter.banner;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.youth.banner.loader.ImageLoaderInterface;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerItemView2 extends ItemViewGridDelegate<ItemConfigure> implements
        OnBannerListener,ViewPager.OnPageChangeListener
{
    /**
     * Cleared and refilled on each convert; OnBannerClick indexes into it.
     */
    private List<BannerMapInfo>          mInfoList            = new ArrayList<>();
    /**
     * Indicator of the last bound row; null only before the first convert, which is when it gets
     * its size and dot colours.
     */
    private ViewIndicator                mViewIndicator;
    private HomeAdapter.OnBannerClickListener mOnBannerClickListener;
    private ImageLoaderInterface mImageLoaderInterface;

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Both conditions must hold; the version-1 delegate matches on the flag alone.
        return "ITEM_HOME_BANNER".equals(item.getFlag())
                && item.getVersionCode()==2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_banner2;
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        // A span of zero or less falls back to spanCount, giving a full-width row.
        return item.getSpanSize() > 0
                ? item.getSpanSize() : spanCount;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        List<BannerMapInfo> tag = (List<BannerMapInfo>) item.getTag();
        final Banner banner = holder.getView(R.id.item_home_banner);
        // Cleared before the null or empty check so a bind without banners leaves no stale entries
        // for clicks or the indicator count.
        mInfoList.clear();
        if(tag!=null && !tag.isEmpty()) {
            mInfoList.addAll(tag);

            if(mImageLoaderInterface==null){
                mImageLoaderInterface = getImageLoader();
            }
            // Each BannerMapInfo reaches displayImage as its path argument; start() runs after the
            // loader and listener are set.
            banner.setImages(mInfoList)
                    .setBannerStyle(0)
                    .setDelayTime(3000)
                    .setImageLoader(mImageLoaderInterface)
                    .setOnBannerListener(this).start();
            banner.setOnPageChangeListener(this);
            banner.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the placeholder measured, so its height is available to the pre-draw
            // resize below.
            holder.setVisible(R.id.item_home_image, View.INVISIBLE);
        }else {
            banner.setOnPageChangeListener(null);
            holder.setVisible(R.id.item_home_image, View.VISIBLE);
            banner.setVisibility(View.GONE);
        }

        ViewIndicator indicator = holder.getView(R.id.item_home_indicator);
        indicator.setCount(mInfoList.size());
        if(mViewIndicator==null) {
            indicator.setSizeSelectResources(R.integer.indicator_width, R.integer.indicator_height);
            // Dot colours are read from resources through the holder's context, once, on the first
            // bind.
            indicator.setDrawableColor(holder.getContext().getResources().getColor(R.color.home_dot_n),holder.getContext().getResources().getColor(R.color.home_dot_s));
        }
        mViewIndicator = indicator;
        //7.0以下按占位图高度重新设置banner高度
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.N) {
            final View view = holder.getView(R.id.item_home_image);
            if(view!=null) {
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Unregistering at once makes this run a single time for this bind.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        try {
                            ViewGroup.LayoutParams params = banner.getLayoutParams();
                            // Copies the placeholder's laid-out height onto the banner, e.g. 400
                            // px to 400 px.
                            params.height = view.getHeight();
                            banner.setLayoutParams(params);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Returning false skips this frame so drawing happens after the new height
                        // is applied.
                        return false;
                    }
                });
            }
        }
    }


    protected ImageLoaderInterface getImageLoader(){
        return new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View bannerView) {
                // The page view comes from createImageView, so the image is looked up inside it;
                // if the id is missing or not an ImageView, the page is left untouched.
                bannerView = bannerView.findViewById(R.id.banner_image_view);
                if(!(bannerView instanceof ImageView)){
                    return;
                }
                ImageView imageView = (ImageView) bannerView;
                // The default picture is set before loading so a recycled page does not show an
                // earlier banner.
                imageView.setImageResource(R.mipmap.pic_home_banner_default);
                // An Integer path is used directly as a drawable resource id; a BannerMapInfo path
                // is loaded from its URL only when the URL is non-empty.
                if (path instanceof Integer) {
                    imageView.setImageResource((Integer) path);
                } else if (path instanceof BannerMapInfo) {
                    BannerMapInfo info = (BannerMapInfo) path;
                    if(!TextUtils.isEmpty(info.imgurl)) {
                        Glider.with(imageView, info.imgurl)
                                .drawable(R.mipmap.pic_home_banner_default)
                                .centerCrop()
                                .into();
                    }
                }
            }

            @Override
            public View createImageView(Context context) {
                // API 21 and lower get the v21 page layout; newer versions get the standard one,
                // inflated with no parent.
                return LayoutInflater.from(context).inflate(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP?R.layout.trinity_item_home_banner_view2_v21:R.layout.trinity_item_home_banner_view2,null);
            }
        };
    }


    @Override
    public void OnBannerClick(int position) {
        // Guards against positions past the current list and null entries before calling the
        // listener.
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
