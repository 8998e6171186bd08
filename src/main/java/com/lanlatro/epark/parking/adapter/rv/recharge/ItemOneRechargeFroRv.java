/*
 * Renders one wallet history entry per row: the creation time as a date string, the change type
 * name, and a signed amount. The amount is formatted in the rmb_zh string resource. Because
 * isForViewType accepts every item, a single layout serves the whole list.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The same delegate instance binds every row, and it keeps no per-row state.
 */
public class ItemOneRechargeFroRv implements ItemViewDelegate<WalletHistoryEntity> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_wallet_save_history;
    }

    @Override
    public boolean isForViewType(WalletHistoryEntity item, int position) {
        // Always true, so this delegate claims each WalletHistoryEntity in the list.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, WalletHistoryEntity walletHistoryPlanInfo, int position) {

        String strName;
        String strData = DateDeserializer.longDateToStr2(walletHistoryPlanInfo.createtime);

        strName = walletHistoryPlanInfo.changetypename;

        String strMoney;

        double changeamount = walletHistoryPlanInfo.changeamount;
        strMoney = getAmount(holder.getContext(), changeamount);

        // A null or empty type name becomes "", so the label is cleared on a recycled row rather
        // than left with stale text.
        strName = TextUtils.isEmpty(strName) ? "" : strName;
        holder
                .setText(R.id.tv_wallet_history_date, strData)
                .setText(R.id.tv_wallet_history_businesstype, strName)
                .setText(R.id.tv_money_amount, strMoney);
    }

    /**
     * Maps pay type codes 1 to 4 to fixed labels, each ending in a space. Any other code returns
     * "", for example 0 or 5.
     */
    public String getPayWay(int paytype) {

        String str = "";

        switch (paytype) {

            case 1:
                str = "充值 ";
                break;

            case 2:
                str = "停车费 ";
                break;

            case 3:
                str = "退费 ";
                break;

            case 4:
                str = "返还 ";
                break;
        }

        return str;
    }

    /**
     * 添加人民币提示
     */
    private String getAmount(Context context, double changeamount) {
        // The magnitude is formatted from the absolute value, and the sign is added afterwards
        // from the original value. So -5 becomes the rmb_zh text for 5 with "-" in front.
        String amount = DataFormatUtil.doubleTo2pRTstr(Math.abs(changeamount));
        amount = context.getString(R.string.rmb_zh, amount);
        // Zero counts as non-negative and shows with "+".
        if (changeamount >= 0) {
            amount = "+" + amount;
        } else {
            amount = "-" + amount;
        }
        return amount;
    }

}
