/*
 * Home list row that prompts about paying, with a close image. It is chosen for items whose
 * layoutType equals LayoutAboutAutoPayType. Tapping the image turns off one preference flag and
 * posts true under the "IS_MONEY_ENOUGH" tag on RxBus. The item's mainItemType decides which flag:
 * the auto-pay prompt or the recharge prompt.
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

//提醒开启自动缴费
public class ItemAboutPayParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.include_home_pay_item;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        // The isEmpty check comes first, so a null layoutType is rejected before equals is called
        // on it.
        return !TextUtils.isEmpty(item.layoutType) && (item.layoutType.equals(MainItemInfo.LayoutAboutAutoPayType));

    }

    /**
     * Holds the item last passed to convert. The click listener reads the item from this field,
     * not from the convert parameter.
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
                        // Any mainItemType other than these two makes the tap do nothing: no
                        // preference change and no bus post.
                        if (MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY == ItemAboutPayParkFragItemForRv.this.res.mainItemType) {
                            SettingPreferences.getInstance().setShowRoadAutoPay(false);
                            RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
                        } else if (MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE == ItemAboutPayParkFragItemForRv.this.res.mainItemType) {
                            SettingPreferences.getInstance().setShowToRecharge(false);
                            RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
                        }
                    }
                }
        );

    }
}
