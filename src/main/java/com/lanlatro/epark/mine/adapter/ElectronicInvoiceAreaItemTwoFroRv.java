/*
 * Binds the individual invoice rows, which are the entities whose isMonthGroup is false. Each row
 * gets the payment time, an address line, the park type with an optional month-card icon, the
 * formatted amount and a selected state. Month-user rows build the address differently from other
 * rows. getTime and getWeek are standalone formatting helpers.
 */
package com.lanlatro.epark.mine.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ElectronicInvoiceAreaItemTwoFroRv implements ItemViewDelegate<ResElectronicInvoiceEntity> {
    @Override
    public boolean isForViewType(ResElectronicInvoiceEntity entity, int position) {
        return !entity.isMonthGroup();
    }

    @Override
    public void convert(ViewHolder holder, ResElectronicInvoiceEntity entity, int position) {
        holder.setText(R.id.tx_invoice_time,entity.paytime);
        TextView tx_invoice_address = holder.getView(R.id.tx_invoice_address);
        TextView tx_invoice_park_type = holder.getView(R.id.tx_invoice_park_type);
        Drawable drawable = null;
        if (entity.isMonthUser()){
            // For month users the address line shows only the section name, and it is hidden when
            // that name is empty.
            if (TextUtils.isEmpty(entity.sectionname)){
                tx_invoice_address.setVisibility(View.GONE);
            }else {
                tx_invoice_address.setVisibility(View.VISIBLE);
                tx_invoice_address.setText(entity.sectionname);
            }
            drawable = tx_invoice_park_type.getResources().getDrawable(R.drawable.pub_monthcard);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }else {
            // For other users the line stays visible and joins the section name with the berth
            // code, or with the car number when there is no berth code, using two spaces; section
            // "A" with berth "12" gives "A  12", and an empty section with car "X" gives "  X".
            tx_invoice_address.setVisibility(View.VISIBLE);
            String address = TextUtils.isEmpty(entity.sectionname)?"":entity.sectionname;
            if (!TextUtils.isEmpty(entity.berthcode)){
                address = address+"  "+entity.berthcode;
            }else if (!TextUtils.isEmpty(entity.carnumber)){
                address = address+"  "+entity.carnumber;
            }
            tx_invoice_address.setText(address);
        }

        // For non-month users drawable is still null here, which clears any icon that a recycled
        // row kept.
        tx_invoice_park_type.setCompoundDrawables(null,null,drawable,null);
        tx_invoice_park_type.setText(entity.parktype);
        holder.setText(R.id.tx_invoice_park_price, MathsUtil.formatMoneyData(entity.actualpay).concat("元"));


        View cb_invoice_area_child = holder.getView(R.id.cb_invoice_area_child);
        cb_invoice_area_child.setSelected(entity.isSelect());
        View  rl_invoice_item_cb = holder.getView(R.id.rl_invoice_item_cb);


    }

    public String getTime(long time){
        // The pattern uses the default locale, so EEEE gives the weekday name in the device
        // language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd EEEE HH.mm");
        Date date = new Date(time);
        return format.format(date);
    }

    public static String getWeek(Date date) {

        String[] strDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

        Calendar c = Calendar.getInstance();

        c.setTime(date);

        // DAY_OF_WEEK 范围 1~7

        // 1=星期日 7=星期六，其他类推

        int day = c.get(Calendar.DAY_OF_WEEK)-1;

        // Shifts DAY_OF_WEEK to an index into strDays, so a Wednesday (4) becomes index 3; the
        // clamp keeps the index at 0 or above.
        day = day < 0?0:day;
        return strDays[day];

    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area_child;
    }
}
