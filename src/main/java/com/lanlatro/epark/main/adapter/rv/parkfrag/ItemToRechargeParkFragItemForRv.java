/*
 * Home list row that prompts the user to recharge, for items whose layoutType equals
 * LayoutToRechargeType. It shares include_home_pay_item with the auto-pay prompt row. A tap on the
 * close image always clears the recharge-prompt flag, whatever the item's mainItemType, and posts
 * true under "IS_MONEY_ENOUGH".
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

//提醒充值
public class ItemToRechargeParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.include_home_pay_item;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return !TextUtils.isEmpty(item.layoutType) && (item.layoutType.equals(MainItemInfo.LayoutToRechargeType));

    }

    /**
     * Item last given to convert. It is assigned on each bind, but the click handler below does
     * not read it.
     */
    private MainItemInfo res;

    @Override
    public void convert(ViewHolder holder, MainItemInfo res, int position) {
        this.res = res;
        holder.setText(R.id.tx_home_about_pay_content, res.content);
        holder.getView(R.id.img_home_about_pay).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The preference change comes before the bus post. Listeners on
                        // "IS_MONEY_ENOUGH" that read the flag then see the recharge prompt turned
                        // off.
                        SettingPreferences.getInstance().setShowToRecharge(false);
                        RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
                    }
                }
        );

    }
}
