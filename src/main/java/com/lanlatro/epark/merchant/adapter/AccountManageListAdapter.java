/*
 * Binds each AccountInfo to one row of the account-management list, showing its phone, name and
 * status text. The CommonAdapter base inflates the layout below and calls convert once per bound
 * position.
 */
package com.lanlatro.epark.merchant.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.entity.AccountInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AccountManageListAdapter extends CommonAdapter<AccountInfo> {

    public AccountManageListAdapter(Context context, List<AccountInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.merchant_item_account_manage_list;
    }

    @Override
    protected void convert(ViewHolder holder, AccountInfo accountInfo, int position) {
        holder.setText(R.id.item_account_manage_phone, accountInfo.getPhone());
        holder.setText(R.id.item_account_manage_name, accountInfo.getName());
        holder.setText(R.id.item_account_manage_status, accountInfo.getStatusString());
        // Enabled accounts show their status in text_02 and disabled ones in text_theme_02, and
        // the color is set again on every bind so a recycled row never keeps the previous
        // account's tint.
        holder.setTextColorRes(R.id.item_account_manage_status, accountInfo.isEnable() ? R.color.text_02 : R.color.text_theme_02);
    }
}
