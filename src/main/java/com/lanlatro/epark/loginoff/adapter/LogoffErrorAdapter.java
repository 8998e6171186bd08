/*
 * Binds each error entry of a logoff check to one row of the item_logoff_error layout. The row
 * shows the entry's display text, and its arrow is hidden when the entry's type is "0".
 */
package com.lanlatro.epark.loginoff.adapter;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LogoffErrorAdapter extends CommonAdapter<LogoffInfo.ErrorBean> {
    public LogoffErrorAdapter(Context context, List<LogoffInfo.ErrorBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LogoffInfo.ErrorBean item, int position) {
        // A null display string is replaced by an empty string before it reaches the row's text
        // view.
        final String cause = item.getShowStr();
        holder.setText(R.id.item_logoff_error_reason,
                cause != null && !cause.isEmpty() ? cause : "");

        //type=0 时隐藏箭头
        final String type = item.getType();
        // INVISIBLE keeps the arrow's space, so rows stay aligned whether or not the arrow shows;
        // a null type counts as visible.
        holder.setVisible(R.id.item_logoff_error_arrow, "0".equals(type) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_logoff_error;
    }
}
