/*
 * Renders home rows flagged ITEM_HOME_ADVERTISING as a nested vertical RecyclerView of ad images
 * that snaps one page at a time, with its height set to 16:9 of its width. The row item's tag
 * supplies the list of BannerMapInfo. convert reuses the nested list's layout manager and adapter
 * across binds and only swaps the data. Every ad tap opens the same card activity, after a login
 * check when the tap comes from an Activity.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description: 广告
 */
public class HomeAdvertisingItemView extends ItemViewGridDelegate<ItemConfigure> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_advertising;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_ADVERTISING".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, final ItemConfigure item, final int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        // The tag must be a List of BannerMapInfo or null; a null list gives the nested adapter
        // zero items.
        final List<BannerMapInfo> tag = (List<BannerMapInfo>) item.getTag();
        RecyclerView recyclerView = holder.getView(R.id.item_home_advertising_recycler_view);
        if (recyclerView == null) return;
        // Runs on every bind but sets up the layout manager and snap helper only the first time,
        // since attaching a second PagerSnapHelper to the same RecyclerView throws.
        ensureRecyclerView(recyclerView);
        // A recycled row keeps its nested adapter, so only the data is replaced.
        AdAdapter adapter = (AdAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new AdAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.setData(tag);
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        // Uses the item's span when it is positive, otherwise the full span count so the ad fills
        // the row.
        return item.getSpanSize() > 0 ? item.getSpanSize() : spanCount;
    }

    private static final int AD_ASPECT_RATIO_W = 16;
    private static final int AD_ASPECT_RATIO_H = 9;

    private static void ensureRecyclerView(final RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setNestedScrollingEnabled(false);
            //支持滚动吸附，同时只滚动一项
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
        // 按 16:9 调整广告高度
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int width = recyclerView.getWidth();
                // When the view is not measured yet, the height is left as it is until a later
                // bind posts this again.
                if (width <= 0) return;
                int targetHeight = (int) (width * AD_ASPECT_RATIO_H / (float) AD_ASPECT_RATIO_W);
                android.view.ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                // Layout params are reset only when the height actually changes, so binds that
                // keep the height don't request another layout.
                if (lp != null && targetHeight > 0 && lp.height != targetHeight) {
                    lp.height = targetHeight;
                    recyclerView.setLayoutParams(lp);
                }
            }
        });
    }

    private static class AdAdapter extends RecyclerView.Adapter<AdViewHolder> {
        private List<BannerMapInfo> data;

        void setData(List<BannerMapInfo> list) {
            this.data = list;
            notifyDataSetChanged();
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.trinity_item_home_advertising_item, parent, false);
            return new AdViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdViewHolder holder, int position) {
            // Positions out of range and missing data bind null, which shows the default picture.
            BannerMapInfo item = (data != null && position >= 0 && position < data.size())
                    ? data.get(position) : null;
            holder.bind(item);
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }

    private static class AdViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        AdViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_home_advertising_item_image);
        }

        void bind(BannerMapInfo item) {
            if (imageView != null) {
                if (item != null && item.imgurl != null) {
                    // The default picture serves as both placeholder and error image, and the
                    // image is cropped to fill the view.
                    Glider.with(imageView, item.imgurl)
                            .drawable(R.mipmap.pic_home_banner_default)
                            .centerCrop()
                            .into();
                } else {
                    // With no item or URL, the request uses an empty string as its model and the
                    // same default-picture setup.
                    Glider.with(imageView, "")
                            .drawable(R.mipmap.pic_home_banner_default)
                            .centerCrop()
                            .into();
                }
            }
            // The listener is reset on each bind and ignores the item, so every ad opens the same
            // screen.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCardOneDayActivity(v.getContext());
                }
            });
        }
    }

    /**
     * The login check runs only for an Activity context, with 10 passed as it stands; when
     * isNotLogin returns true, navigation stops.
     */
    private static void toCardOneDayActivity(Context context) {
        if (context == null) return;
        if (context instanceof Activity) {
            if (AppFunctionUtil.isNotLogin((Activity) context, 10)) {
                return;
            }
        }
        try {
            // The activity class is looked up by name at runtime; if it cannot be found or
            // started, the Throwable is swallowed and the tap does nothing.
            Class<?> cls = Class.forName("com.lanlatro.epark.card.ui.activity.CardOneDayActivity");
            Intent intent = new Intent(context, cls);
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

}
