/*
 * Adapter for the share list. It registers only RechargeShareItemOneFroRv, so every ShareLogoInfo
 * is shown as an icon-and-label share row.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import android.content.Context;

import com.lanlatro.epark.parking.entity.ShareLogoInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/*
 分享列表的适配器
 */
public class RechargeShareAdapterForRv extends MultiItemTypeAdapter<ShareLogoInfo> {

    public RechargeShareAdapterForRv(Context context,List<ShareLogoInfo> datas) {
        super(context,datas);
        addItemViewDelegate(new RechargeShareItemOneFroRv());
    }

}
