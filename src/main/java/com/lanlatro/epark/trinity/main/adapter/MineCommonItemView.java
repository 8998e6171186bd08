/*
 * Binds every non-head row of the first-style mine list: name, optional icon, divider choice and a
 * right-hand direction text. convert first resets the direction text to its default size, color
 * and empty string, then onExtend overwrites it per flag with values read from SettingPreferences,
 * and finally hands the row to the extend listener. The reset matters because rows are recycled:
 * without it, a wallet row's larger money-colored text could carry over to a different row.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MineCommonItemView extends ItemViewGridDelegate<ItemConfigure> {

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Any flag other than the head matches, including a null flag.
        return !"ITEM_MINE_HEAD".equals(item.getFlag());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_common;
    }

    @Override
    public void convert(ViewHolder holder, final ItemConfigure item, int position) {
        final String text = item.getName();
        // A null name is shown as an empty string.
        holder.setText(R.id.item_mine_text, text == null ? "" : text);

        int icon = item.getIcon();
        // An icon id of 0 means no icon; INVISIBLE rather than GONE keeps the icon's space so the
        // text stays aligned across rows.
        if (icon != 0) {
            holder.setImageResource(R.id.item_mine_icon, icon);
            holder.setVisible(R.id.item_mine_icon, View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_mine_icon, View.INVISIBLE);
        }

        // separateDown shows the spacer and hides the thin divider, otherwise the reverse, so
        // exactly one of the two is visible.
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.item_mine_divider, item.isSeparateDown() ? View.GONE : View.VISIBLE);
        holder.setVisible(R.id.item_mine_striking,View.GONE);

        TextView tvDirection = holder.getView(R.id.item_mine_direction);
        tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.getContext().getResources().getDimension(R.dimen.text_12));
        tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_04));

        // Cleared here because the coupon, discount and integral branches set text only when there
        // is a value to show.
        tvDirection.setText("");

        onExtend(holder, item, position);
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        // A non-positive span size makes the row full width; 0 with a span count of 4 gives 4.
        return item.getSpanSize() > 0 ? item.getSpanSize() : spanCount;
    }

    private void onExtend(final ViewHolder holder,
                          final ItemConfigure item,
                          final int position) {
        final String flag = item.getFlag();
        final TextView tvDirection = holder.getView(R.id.item_mine_direction);
        // Flags without a case keep the empty default text.
        switch (flag) {
            case "ITEM_MINE_WALLET":
                // Wallet text uses 14sp in the money color instead of the default size and color.
                tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_money));
                String userBalance = SettingPreferences.getInstance().getUserBalanceFormat();
                // Logged in with no stored balance shows "0.00"; logged out shows nothing whatever
                // is stored.
                if (SettingPreferences.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(userBalance)) {
                        userBalance = "0.00";
                    }
                } else {
                    userBalance = "";
                }
                tvDirection.setText(userBalance);
                break;
            case "ITEM_MINE_COUPON":
                final String couponCount = SettingPreferences.getInstance().getCouponCount();
                // Empty or "0" leaves the text blank; "3" is shown as 3.
                if (!TextUtils.isEmpty(couponCount) && !"0".equals(couponCount)) {
                    tvDirection.setText(couponCount);
                }
                break;
            case "ITEM_MINE_DISCOUNT":
                final String discountCount = SettingPreferences.getInstance().getDiscountCount();
                if (!TextUtils.isEmpty(discountCount) && !"0".equals(discountCount)) {
                    tvDirection.setText(discountCount);
                }
                break;
            case "ITEM_MINE_INTEGRAL":
                tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_money));
                final String integralCount = SettingPreferences.getInstance().getIntegralCount();
                // Unlike coupons and discounts, a count of "0" is still shown here.
                if (!TextUtils.isEmpty(integralCount)) {
                    tvDirection.setText(integralCount);
                }
                break;
            case "ITEM_MINE_BIND_PLATES":
                tvDirection.setText("可查看实时停车情况及订单信息");
                break;
        }
        // Runs last on every bind, so anything the listener sets on the row overrides the defaults
        // above.
        if (mOnExtendIteClickListener != null) {
            mOnExtendIteClickListener.onExtendItem(holder, item, flag, position);
        }
    }

    private MineAdapter.OnExtendIteClickListener mOnExtendIteClickListener;

    public void setOnExtendItemClickListener(MineAdapter.OnExtendIteClickListener onExtendIteClickListener) {
        mOnExtendIteClickListener = onExtendIteClickListener;
    }
}
