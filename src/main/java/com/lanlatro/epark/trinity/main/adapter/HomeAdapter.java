/*
 * Home-screen list adapter that registers one row delegate for each kind of home item and passes
 * listener setup on to them. Most kinds have two delegates, a fixed-style one and a
 * server-controlled one, and each setter gives the same listener or value to both, so a callback
 * fires whichever style a row uses. The delegates are created once in the constructor and kept in
 * fields so the setters can reach them later. The empty-item delegate, registered last, is added
 * without a field because nothing is set on it afterwards.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.adapter.banner.HomeBannerItemView;
import com.lanlatro.epark.trinity.main.adapter.banner.HomeBannerItemView2;
import com.lanlatro.epark.trinity.main.adapter.head.HomeHeadItemView;
import com.lanlatro.epark.trinity.main.adapter.head.HomeHeadItemViewForRoad;
import com.lanlatro.epark.trinity.main.adapter.information.HomeInformationItemView;
import com.lanlatro.epark.trinity.main.adapter.information.HomeInformationItemView2;
import com.lanlatro.epark.trinity.main.adapter.plates.HomeBindPlatesItemView;
import com.lanlatro.epark.trinity.main.adapter.plates.HomeBindPlatesItemView2;
import com.lanlatro.epark.trinity.main.adapter.shortcut.HomeShortcutMenuItemView;
import com.lanlatro.epark.trinity.main.adapter.shortcut.HomeShortcutMenuItemView2;

import java.util.List;

public class HomeAdapter extends ItemConfigureAdapter {

    public interface OnHeadItemClickListener {
        void onHeadItemClick(View view, String flag);
    }

    public interface OnBindPlatesClickListener {
        void onBindPlatesClick(List<BindCarInfo> bindCarInfos, BindCarInfo bindCarInfo,
                               int position, boolean isLast);
    }

    public interface OnInformationClickListener {
        void onInformationClick(View view, ArticleMapInfo data, boolean isLook);
    }

    public interface OnNewsflashClickListener {
        void onNewsflashClick(View view, NewsflashInfo data);
    }

    public interface OnAdvertisingClickListener {
        void onAdvertisingClick(View view, ActInfo act);
    }

    public interface OnShortcutItemClickListener {
        void onShortcutItemClick(View view, RecyclerView.ViewHolder holder, ItemConfigureAdapter adapter, int position);
    }

    public interface OnBannerClickListener {
        void onBannerClick(BannerMapInfo data);
    }

    /**
     * These fields let the setters below forward listeners to the delegates; the constructor
     * assigns a non-null value to all twelve.
     */
    private HomeHeadItemView mHomeHeadItemView;
    private HomeHeadItemViewForRoad mHomeHeadItemViewForRoad;
    private HomeNewsflashItemView mHomeNewsflashItemView;
    private HomeBindPlatesItemView mHomeBindPlatesItemView;
    private HomeShortcutMenuItemView mHomeShortcutMenuItemView;
    private HomeAdvertisingItemView mHomeAdvertisingItemView;
    private HomeInformationItemView mHomeInformationItemView;
    private HomeBannerItemView mHomeBannerItemView;
    private HomeBindPlatesItemView2 mHomeBindPlatesItemView2;
    private HomeShortcutMenuItemView2 mHomeShortcutMenuItemView2;
    private HomeInformationItemView2 mHomeInformationItemView2;
    private HomeBannerItemView2 mHomeBannerItemView2;

    /**
     * The data list goes to the base adapter; in the delegates shown here, each ItemConfigure's
     * flag decides which delegate renders it.
     */
    public HomeAdapter(Context context, List<ItemConfigure> data) {
        super(context, data);

        // Subclass.getObject may return null, in which case a plain HomeHeadItemView is created;
        // the bind-plates delegate below uses the same fallback.
        mHomeHeadItemView = Subclass.getObject(HomeHeadItemView.class);
        mHomeHeadItemView = mHomeHeadItemView == null ? new HomeHeadItemView() : mHomeHeadItemView;
        // The remaining delegates have no override lookup and are created directly.
        mHomeHeadItemViewForRoad = new HomeHeadItemViewForRoad();
        mHomeNewsflashItemView = new HomeNewsflashItemView();
        mHomeBindPlatesItemView = Subclass.getObject(HomeBindPlatesItemView.class);
        mHomeBindPlatesItemView = mHomeBindPlatesItemView == null ? new HomeBindPlatesItemView() : mHomeBindPlatesItemView;
        mHomeShortcutMenuItemView = new HomeShortcutMenuItemView();
        mHomeAdvertisingItemView = new HomeAdvertisingItemView();
        mHomeInformationItemView = new HomeInformationItemView();
        mHomeBannerItemView = new HomeBannerItemView();
        mHomeBindPlatesItemView2 = new HomeBindPlatesItemView2();
        mHomeShortcutMenuItemView2 = new HomeShortcutMenuItemView2();
        mHomeInformationItemView2 = new HomeInformationItemView2();
        mHomeBannerItemView2 = new HomeBannerItemView2();
        //头部，固定样式
        addItemViewDelegate(mHomeHeadItemView);
        // Both head delegates are registered, and each one's isForViewType decides which rows it
        // draws.
        addItemViewDelegate(mHomeHeadItemViewForRoad);
        //最新消息，固定样式
        addItemViewDelegate(mHomeNewsflashItemView);
        //绑定车牌，固定样式
        addItemViewDelegate(mHomeBindPlatesItemView);
        //快捷菜单，固定样式
        addItemViewDelegate(mHomeShortcutMenuItemView);
        //广告，固定样式
        addItemViewDelegate(mHomeAdvertisingItemView);
        //资讯，固定样式
        addItemViewDelegate(mHomeInformationItemView);
        //轮播图，固定样式
        addItemViewDelegate(mHomeBannerItemView);
        //绑定车牌，服务端控制
        addItemViewDelegate(mHomeBindPlatesItemView2);
        //快捷菜单，服务端控制
        addItemViewDelegate(mHomeShortcutMenuItemView2);
        //资讯，服务端控制
        addItemViewDelegate(mHomeInformationItemView2);
        //轮播图，服务端控制
        addItemViewDelegate(mHomeBannerItemView2);
        //未知类型
        addItemViewDelegate(new HomeEmptyItemView());
    }

    /**
     * 设置最新消息是否供给跳转
     *
     * @param switchNewsflash true允许跳转，false不允许跳转
     */
    public void setSwitchNewsflash(boolean switchNewsflash) {
        // There is only the fixed-style newsflash delegate, so the switch reaches a single place.
        if (mHomeNewsflashItemView != null)
            mHomeNewsflashItemView.setSwitchNewsflash(switchNewsflash);
    }

    /**
     * Both head delegates get the same listener, so taps are reported whichever head style is on
     * screen.
     */
    public void setOnHeadItemClickListener(OnHeadItemClickListener listener) {
        if (mHomeHeadItemView != null)
            mHomeHeadItemView.setOnHeadItemClickListener(listener);
        if (mHomeHeadItemViewForRoad != null)
            mHomeHeadItemViewForRoad.setOnHeadItemClickListener(listener);
    }

    /**
     * The fixed-style and server-controlled bind-plates rows share one listener.
     */
    public void setOnBindPlatesClickListener(OnBindPlatesClickListener listener) {
        if (mHomeBindPlatesItemView != null)
            mHomeBindPlatesItemView.setOnBindPlatesClickListener(listener);
        if (mHomeBindPlatesItemView2 != null)
            mHomeBindPlatesItemView2.setOnBindPlatesClickListener(listener);
    }


    /**
     * Passes the bind-limit state (whether it is exceeded, the maximum and the current count) to
     * both bind-plates delegates so each can update its own rows.
     */
    public void onOverBindPlatesCount(boolean isOver, int maxBind, int bindCount) {
        if (mHomeBindPlatesItemView != null)
            mHomeBindPlatesItemView.onOverBindPlatesCount(isOver, maxBind, bindCount);
        if (mHomeBindPlatesItemView2 != null)
            mHomeBindPlatesItemView2.onOverBindPlatesCount(isOver, maxBind, bindCount);
    }

    /**
     * One listener serves fixed-style and server-controlled information rows alike.
     */
    public void setOnInformationClickListener(OnInformationClickListener listener) {
        if (mHomeInformationItemView != null)
            mHomeInformationItemView.setOnInformationClickListener(listener);
        if (mHomeInformationItemView2 != null)
            mHomeInformationItemView2.setOnInformationClickListener(listener);
    }

    /**
     * Only the fixed-style newsflash delegate takes this listener.
     */
    public void setOnNewsflashClickListener(OnNewsflashClickListener listener) {
        if (mHomeNewsflashItemView != null)
            mHomeNewsflashItemView.setOnNewsflashClickListener(listener);
    }

    public void setOnAdvertisingClickListener(OnAdvertisingClickListener listener) {
    }

    /**
     * Both shortcut-menu delegates receive the same listener.
     */
    public void setOnShortcutItemClickListener(OnShortcutItemClickListener listener) {
        if (mHomeShortcutMenuItemView != null)
            mHomeShortcutMenuItemView.setOnShortcutItemClickListener(listener);
        if (mHomeShortcutMenuItemView2 != null)
            mHomeShortcutMenuItemView2.setOnShortcutItemClickListener(listener);
    }

    /**
     * Both banner delegates receive the same listener, so banner taps arrive the same way in
     * either style.
     */
    public void setOnBannerClickListener(OnBannerClickListener listener) {
        if (mHomeBannerItemView != null)
            mHomeBannerItemView.setOnBannerClickListener(listener);
        if (mHomeBannerItemView2 != null)
            mHomeBannerItemView2.setOnBannerClickListener(listener);
    }

}
