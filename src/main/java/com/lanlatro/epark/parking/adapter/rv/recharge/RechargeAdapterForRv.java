/*
 * Adapter for wallet history rows. It registers only ItemOneRechargeFroRv, so every
 * WalletHistoryEntity is bound by that delegate's layout and convert.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import android.content.Context;

import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/*
 充值界面的适配器
 */
public class RechargeAdapterForRv extends MultiItemTypeAdapter<WalletHistoryEntity> {

    public RechargeAdapterForRv(Context context,List<WalletHistoryEntity> datas) {
        super(context,datas);
        addItemViewDelegate(new ItemOneRechargeFroRv());
    }

}
