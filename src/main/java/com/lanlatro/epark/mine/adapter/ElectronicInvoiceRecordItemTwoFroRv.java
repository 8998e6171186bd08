/*
 * Binds the invoice-record rows, which are the entities whose isGroupItem is false. Each row gets
 * the creation time, the amount with the 元 unit, the order type name with a month-card icon for
 * month users, and the invoice state label. The state view is enabled only while the record is not
 * yet invoiced.
 */
package com.lanlatro.epark.mine.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ElectronicInvoiceRecordItemTwoFroRv implements ItemViewDelegate<ResEleInvoiceRecordEntity> {
    @Override
    public boolean isForViewType(ResEleInvoiceRecordEntity entity, int position) {
        return !entity.isGroupItem();
    }

    @Override
    public void convert(ViewHolder holder, ResEleInvoiceRecordEntity entity, int position) {

        holder.setText(R.id.tx_invoice_record_time,entity.createtime);
        // The amount goes through formatMoneyData first, then the 元 suffix is concatenated.
        holder.setText(R.id.tx_invoice_record_price, MathsUtil.formatMoneyData(entity.amount).concat("元"));
        TextView tx_invoice_record_park_type = holder.getView(R.id.tx_invoice_record_park_type);
        tx_invoice_record_park_type.setText(entity.ordertypename);
        Drawable drawable = null;
        if (entity.isMonthUser()){
             drawable = tx_invoice_record_park_type.getResources().getDrawable(R.drawable.pub_monthcard);
             // setCompoundDrawables needs explicit bounds to draw the icon
             drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }
        // When the record is not a month user, drawable stays null, which removes any icon left by
        // a row bound earlier.
        tx_invoice_record_park_type.setCompoundDrawables(null,null,drawable,null);
        TextView tx_invoice_apply_state = holder.getView(R.id.tx_invoice_record_apply_state);
        tx_invoice_apply_state.setEnabled(!entity.isInvoiced());
        tx_invoice_apply_state.setText(entity.invoicestatename);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_record_child;
    }
}
