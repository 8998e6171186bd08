/*
 * Binds a ShareLogoInfo to a share dialog row. The logo_icon value is used as a drawable resource
 * id for the image, and logo_name is used as the text.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ShareLogoInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class RechargeShareItemOneFroRv implements ItemViewDelegate<ShareLogoInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dialog_share;
    }

    @Override
    public boolean isForViewType(ShareLogoInfo item, int position) {
        // Always true, so this delegate claims every item in the share list.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ShareLogoInfo item, int position) {
        holder.setImageResource(R.id.item_pop_share_img,item.logo_icon);
        holder.setText(R.id.item_pop_share_tx,item.logo_name);
    }

}
