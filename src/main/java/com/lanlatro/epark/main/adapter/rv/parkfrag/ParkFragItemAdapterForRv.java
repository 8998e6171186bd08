/*
 * Adapter for the home park list. It registers nine row delegates, each accepting items whose
 * layoutType equals one MainItemInfo constant, so an item's layoutType picks its layout. All nine
 * reject a null or empty layoutType.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.content.Context;

import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.List;

public class ParkFragItemAdapterForRv extends MultiItemTypeAdapter<MainItemInfo> {

    public ParkFragItemAdapterForRv(Context context, List<MainItemInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemNewsParkFragItemForRv());
        addItemViewDelegate(new ItemTwoParkFragItemForRv());
        addItemViewDelegate(new ItemOneParkFragItemForRv());
        addItemViewDelegate(new ItemAboutPayParkFragItemForRv());
        addItemViewDelegate(new ItemToRechargeParkFragItemForRv());
        addItemViewDelegate(new ItemToParkFragItemForRv());
        //添加其他
        addItemViewDelegate(new ItemLogoItemForRv());
        addItemViewDelegate(new ItemEmptyFragItemForRv());
        addItemViewDelegate(new ItemZZItemForRv());

    }

    /**
     * Maps a position to the delegate that draws it. The base adapter's getItemViewType gives the
     * row's view type, which the delegate manager then turns back into the registered delegate.
     */
    public ItemViewDelegate getItemViewDelegate(int position) {
        int adapterType = getItemViewType(position);
        return mItemViewDelegateManager.getItemViewDelegate(adapterType);
    }
}
