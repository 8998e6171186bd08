/*
 * Binds LogoffErrorInfo items into item_logoff_error rows; each row shows the reason text and an
 * arrow whose visibility depends on the item's type.
 */
package com.lanlatro.epark.logoff.adapter;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.logoff.entity.LogoffErrorInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LogoffErrorAdapter extends CommonAdapter<LogoffErrorInfo> {

    public LogoffErrorAdapter(Context context, List<LogoffErrorInfo> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LogoffErrorInfo item, int position) {
        // A null or empty reason is written as an empty string, so a recycled row never keeps its
        // previous text.
        holder.setText(R.id.item_logoff_error_reason, (item.reason!=null && !item.reason.isEmpty())?item.reason:"");
        // Only the exact string "0" hides the arrow, while null or any other type keeps it
        // visible. INVISIBLE, unlike GONE, keeps the arrow's space, so the row layout does not
        // shift.
        boolean enableNavi = "0".equals(item.type) ? false : true;
        holder.setVisible(R.id.item_logoff_error_arrow, enableNavi?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_logoff_error;
    }
}
