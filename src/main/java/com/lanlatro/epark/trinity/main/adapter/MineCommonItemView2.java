/*
 * Binds every non-head row of the version-2 mine list with the same flow as the first style: reset
 * the direction text to defaults, overwrite it per flag from SettingPreferences, then hand the row
 * to the extend listener. It differs in its layout, in hiding both separators whatever the item
 * says, and in the integral row, which keeps the default size and color and hides a "0" count.
 * Resetting first keeps a recycled wallet row's money styling from leaking onto other rows.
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

public class MineCommonItemView2 extends ItemViewGridDelegate<ItemConfigure> {

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Any flag other than the head matches, including a null flag.
        return !"ITEM_MINE_HEAD".equals(item.getFlag());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_common2;
    }

    @Override
    public void convert(ViewHolder holder, final ItemConfigure item, int position) {
        final String text = item.getName();
        // A null name is shown as an empty string.
        holder.setText(R.id.item_mine_text, text == null ? "" : text);

        int icon = item.getIcon();
        // An icon id of 0 means no icon; INVISIBLE keeps its space so the text stays aligned.
        if (icon != 0) {
            holder.setImageResource(R.id.item_mine_icon, icon);
            holder.setVisible(R.id.item_mine_icon, View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_mine_icon, View.INVISIBLE);
        }

        // Both separators are hidden on every row here; separateDown is not consulted.
        holder.setVisible(R.id.item_divider_space, false);
        holder.setVisible(R.id.item_mine_divider, false);
        holder.setVisible(R.id.item_mine_striking,View.GONE);

        TextView tvDirection = holder.getView(R.id.item_mine_direction);
        tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.getContext().getResources().getDimension(R.dimen.text_12));
        tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_04));

        // Cleared because the count branches below set text only when there is a value.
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
            case "ITEM_MINE_COUPON":
                final String couponCount = SettingPreferences.getInstance().getCouponCount();
                // Empty or "0" leaves the text blank; "5" is shown as 5.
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
                final String integralCount = SettingPreferences.getInstance().getIntegralCount();
                // Unlike the first style, a "0" integral count is hidden here and the text keeps
                // its default styling.
                if (!TextUtils.isEmpty(integralCount) && !"0".equals(integralCount)) {
                    tvDirection.setText(integralCount);
                }

                break;
            case "ITEM_MINE_WALLET":
                // Wallet text uses 14sp in the money color; it is the last case, so it needs no
                // break.
                tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_money));
                String userBalance = SettingPreferences.getInstance().getUserBalanceFormat();
                // Logged in with no stored balance shows "0.00"; logged out shows nothing.
                if (SettingPreferences.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(userBalance)) {
                        userBalance = "0.00";
                    }
                } else {
                    userBalance = "";
                }
                tvDirection.setText(userBalance);
        }
        // Runs last on every bind, so anything the listener sets overrides the defaults above.
        if (mOnExtendIteClickListener != null) {
            mOnExtendIteClickListener.onExtendItem(holder, item, flag, position);
        }
    }

    private MineAdapter.OnExtendIteClickListener mOnExtendIteClickListener;

    public void setOnExtendItemClickListener(MineAdapter.OnExtendIteClickListener onExtendIteClickListener) {
        mOnExtendIteClickListener = onExtendIteClickListener;
    }
}
