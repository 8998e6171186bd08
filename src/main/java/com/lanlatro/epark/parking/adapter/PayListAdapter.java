/*
 * Lists the configured payment methods for either paying or recharging and tracks which one is
 * chosen. The constructor registers a single row delegate and then picks a default pay type.
 * onShowItem filters rows by mode, and isSelect checks whether the current pay type matches a
 * visible item. setMoneyStr and setPayType only change state, so the rows need a later refresh
 * such as notifyData to show the change.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PayListAdapter extends ItemConfigureAdapter {
    private String mMoneyStr;
    private String mPayType;
    private List<ResParameterInfo> mPayParameterInfoList;
    /**
     * Set at construction; it switches between the recharge and pay flags and defaults, and
     * changes which parts of each row appear.
     */
    private boolean isRecharge;

    public PayListAdapter(Context mContext, List<ItemConfigure> mList, boolean isRecharge) {
        super(mContext, mList);
        this.isRecharge = isRecharge;
        addItemViewDelegate(new PayListItemViewDelegate());
        loadDefaultPayType();
    }

    /**
     * Starts from the user's saved pay way, and without a pay configuration that value stays even
     * if it matches no visible item. Otherwise the mode's configured default replaces it when
     * forced or when the saved one is not visible. If that default is still not visible, the first
     * list item's flag is used: a hidden saved "A" with a missing default "B" gives item 0's flag.
     * isSelect depends on isRecharge, which the constructor sets before calling this.
     */
    public void loadDefaultPayType() {
        mPayType = SettingPreferences.getInstance().getUserPayWay();
        PayConfigure configure = Configurator.getConfigure().getPay();
        if (configure == null) {
            return;
        }

        if ((isRecharge ? configure.isForceDefaultRecharge() : configure.isForceDefaultPay()) || !isSelect())
            mPayType = isRecharge ? configure.getDefaultRecharge() : configure.getDefaultPay();

        if (!isSelect() && this.getListCount() > 0)
            mPayType = this.getListItem(0).getFlag();
    }

    @Override
    protected boolean onShowItem(ItemConfigure item) {
        return item.isShow() && (isRecharge ? item.isShowRecharge() : item.isShowPay());
    }

    public void setMoneyStr(String mMoneyStr) {
        this.mMoneyStr = mMoneyStr;
    }

    public void setPayType(String payType) {
        mPayType = payType;
    }

    public String getPayType() {
        return mPayType;
    }

    public boolean isSelect() {
        // Looks the pay type up by flag in getList(); an unmatched type, or one hidden for the
        // current mode, gives false.
        ItemConfigure configure = ItemConfigure.getItemConfigure(getList(), getPayType());
        return configure != null && onShowItem(configure);
    }

    public void notifyData(List<ResParameterInfo> mPayParameterInfoList) {
        this.mPayParameterInfoList = mPayParameterInfoList;
        notifyDataSetChanged();
    }

    private class PayListItemViewDelegate implements ItemViewDelegate<ItemConfigure> {

        @Override
        public void convert(ViewHolder holder, ItemConfigure item, int position) {
            holder.setVisible(R.id.item_divider_space, false);
            holder.setText(R.id.item_pay_way_name, item.getName());
            holder.setImageResource(R.id.item_pay_way_icon, item.getIcon());
            // The amount column appears only in pay mode and is hidden for recharging.
            holder.setVisible(R.id.item_pay_way_amount, !isRecharge);

            // Only the row whose flag equals the current pay type shows the money string and the
            // selected marker; a null pay type selects no row.
            if (!(getPayType() == null || !getPayType().equals(item.getFlag()))) {
                holder.setText(R.id.item_pay_way_amount, mMoneyStr == null ? "" : mMoneyStr);
                holder.setSelected(R.id.item_pay_way_image, true);
            } else {
                holder.setText(R.id.item_pay_way_amount, "");
                holder.setSelected(R.id.item_pay_way_image, false);
            }

            // Hidden first because rows are recycled; it is shown again only when a matching
            // parameter has a non-blank value.
            holder.setVisible(R.id.item_pay_way_panel, false);
            if (isRecharge && mPayParameterInfoList != null && !mPayParameterInfoList.isEmpty()) {
                // Only the first parameter matching this pay way's name is considered
                for (ResParameterInfo info : mPayParameterInfoList) {
                    String name = info.getParaname();
                    String value = info.getParavalue();

                    if (item.getName().equals(name)) {
                        if (!TextUtils.isEmpty(name) && value != null && !value.trim().isEmpty()) {
                            // A literal backslash followed by n in the value becomes a real line
                            // break, so "a\nb" shows as two lines.
                            holder.setText(R.id.item_pay_way_description, value.replace("\\n", "\n"));
                            holder.setVisible(R.id.item_pay_way_panel, true);
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public boolean isForViewType(ItemConfigure item, int position) {
            // This is the only delegate, so it claims every row.
            return true;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.trinity_item_pay_way;
        }
    }
}
