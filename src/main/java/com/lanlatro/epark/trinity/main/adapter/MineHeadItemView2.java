/*
 * Binds the head row of the version-2 mine page with the same logic as MineHeadItemView, differing
 * only in its layout. It pads the row for the status bar when bound in an Activity, then shows the
 * logged-in user's name and avatar, or the fixed "未登录" label with a local image when logged out.
 * The avatar URL appends the stored head image time as nowtime; a change in that time since the
 * last bind reinitialises the image loader before display. The display options are created on the
 * first logged-in bind and reused afterwards.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MineHeadItemView2 extends ItemViewGridDelegate<ItemConfigure> {

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Matches only the head flag, the one flag MineCommonItemView2 excludes.
        return "ITEM_MINE_HEAD".equals(item.getFlag());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_head2;
    }


    @Override
    public void convert(ViewHolder holder, final ItemConfigure item, int position) {
        final Context context = holder.getContext();
        // Padding is skipped when the holder's context is not an Activity.
        if (context instanceof Activity) {
            ImmerseModeUtils.fitsStatusBarPadding((Activity) context, true, new View[]{holder.getConvertView()});
        }

        final CircleImageView comimgHead = holder.getView(R.id.item_mine_head_image);
        if (SettingPreferences.getInstance().isLogin()) {
            String userName = SettingPreferences.getInstance().getUserName();
            // An empty user name falls back to the obscured phone number; a null result is shown
            // as an empty string.
            if(TextUtils.isEmpty(userName)){
                userName = SettingPreferences.getInstance().getUserPhoneObscure();
            }
            holder.setText(R.id.item_mine_head_name, userName == null ? "" : userName);
            //头像
            if (displayImageOptions == null) {
                displayImageOptions = new DisplayImageOptions.Builder()
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .showImageForEmptyUri(R.drawable.login_ic_head_portrait)   //url为空的时候显示的图片
                        .showImageOnFail(R.drawable.login_ic_head_portrait)        //加载失败显示的图片
                        .cacheInMemory(false)
                        .cacheOnDisk(false)                                        //不缓存硬盘
                        .bitmapConfig(Bitmap.Config.ARGB_8888)                             //保存在内存中的样式
                        .build();

            }
            final String headImgTime = SettingPreferences.getInstance().getHeadImgTime();
            // A null last time forces a reinitialisation, as does any change; the same time twice
            // in a row skips it. A null stored time keeps the field null, so each bind then
            // reinitialises.
            if (tempHeadImgTime == null || !tempHeadImgTime.equals(headImgTime)) {
                tempHeadImgTime = headImgTime;
                //重新注册imageloader
                AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
            }
            // URL is the head picture address, "&nowtime=" and the time, with a null time appended
            // as the text "null".
            ImageLoader.getInstance().displayImage(MajorEx.getHeadPic() + "&nowtime=" + headImgTime, comimgHead,
                    displayImageOptions);
            comimgHead.setLogin(true);
        } else {
            // Logged-out state uses fixed text and a local drawable and starts no network load.
            holder.setText(R.id.item_mine_head_name, "未登录");
            comimgHead.setImageResource(R.drawable.mine_home_ic_car);
            comimgHead.setLogin(false);
        }
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        // A non-positive span size makes the row span the full grid width.
        return item.getSpanSize() > 0 ? item.getSpanSize() : spanCount;
    }

    /*设置图片*/
    private DisplayImageOptions displayImageOptions;               //ImageLaoder的展示参数

    /**
     * 上次加载的头像时间，变化时重新初始化imageloader
     */
    private String tempHeadImgTime;
}
