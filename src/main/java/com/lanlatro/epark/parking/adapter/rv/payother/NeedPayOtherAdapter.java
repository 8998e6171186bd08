/*
 * Lists unpaid orders (ResOrderInfo) with a checkbox per row and keeps the selection on each
 * item's check flag. Checkbox callbacks and check(...) update those flags and then call
 * loadAmount. loadAmount recomputes the selected total and reports it to the listener given at
 * construction. The ID getters read the same flags, so a caller typically reads getAmount and
 * getArrearIds or getOrderIds after the user has picked orders.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanlatro.epark.R;
import com.lanlatro.epark.arrears.adapter.ArrearsPaymentAdapter;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class NeedPayOtherAdapter extends CommonAdapter<ResOrderInfo> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Typed as ArrearsPaymentAdapter's listener; it may be null, in which case totals are still
     * computed but never reported.
     */
    private ArrearsPaymentAdapter.OnAmountChangeListener mOnAmountChangeListener;

    public NeedPayOtherAdapter(Context context, List<ResOrderInfo> datas,
                               ArrearsPaymentAdapter.OnAmountChangeListener onAmountChangeListener) {
        super(context, datas);
        mOnAmountChangeListener = onAmountChangeListener;
    }

    @Override
    protected void convert(ViewHolder holder, ResOrderInfo item, int position) {
        String carTypeName = item.getCarTypeName();
        holder.setText(R.id.tx_pay_other_plate_type,
                carTypeName != null ? carTypeName : "");
        holder.setVisible(R.id.layout_pay_other_plate_type,
                carTypeName != null && !carTypeName.isEmpty());
        holder.setText(R.id.tx_pay_other_place,
                item.secname);
        holder.setText(R.id.tx_pay_other_code, item.berthcode);
        holder.setText(R.id.tx_pay_other_duration, item.duration);
        holder.setText(R.id.tx_pay_other_should_pay,
                "￥" + MathsUtil.formatMoneyData(item.shouldpay));
        holder.setText(R.id.tx_pay_other_berth_in_time,
                DateDeserializer.longDateToStr2(item.intime));

        // Both exit-time cells are written in every branch so recycled rows drop the previous
        // item's values.
        if (ResOrderInfo.BILL_STATE_GOING == item.billstate) {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips,
                    "正在停车");
            holder.setText(R.id.tx_pay_other_berth_out_time,
                    "已停"+item.duration);
        } else if (ResOrderInfo.BILL_STATE_BACK == item.billstate) {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips,
                    "驶出时间");
            holder.setText(R.id.tx_pay_other_berth_out_time,
                    DateDeserializer.longDateToStr2(item.outtime));
        } else {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips,
                    "驶出时间");
            holder.setText(R.id.tx_pay_other_berth_out_time,
                    "");
        }

        // The listener is detached before setChecked. Otherwise, rebinding a recycled row would
        // fire onCheckedChanged with the old tag and write this item's state into another item.
        // The tag carries the bound position for the callback.
        CheckBox view = holder.getView(R.id.item_arrears_payment_carnumber);
        view.setOnCheckedChangeListener(null);
        view.setChecked(item.check);
        view.setTag(position);
        view.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_pay_other_refresh_new;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position comes from the tag set in convert. The bound check skips the write if the
        // list shrank since binding, yet the total is still recomputed.
        int position = (int) buttonView.getTag();
        if (position < getItemCount()) {
            ResOrderInfo item = getListItem(position);
            item.check = isChecked;
        }
        loadAmount();
    }


    /**
     * Recomputes the total and pushes it to the listener.
     */
    private void loadAmount() {
        getAmount(true);
    }

    /**
     * Computes the selected total without notifying the listener.
     */
    public float getAmount() {
        return getAmount(false);
    }

    /**
     * Adds shouldpay as BigDecimal so the sum is exact, then converts to float once. daySize
     * counts only checked items with a non-empty shouldpay, and any unchecked item clears
     * isCheckAll. Example: checked "12.50" and "3.00" plus one unchecked gives 15.5, daySize 2 and
     * isCheckAll false. An empty list gives true, 0 and 0. A non-numeric shouldpay makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    private float getAmount(boolean isUpdateCheckBox) {
        BigDecimal sum = new BigDecimal(0), temp;
        boolean isCheckAll = true;
        int daySize = 0;
        for (int i = 0; i < getItemCount(); i++) {
            ResOrderInfo item = getListItem(i);
            if (item.check) {
                if (!TextUtils.isEmpty(item.shouldpay)) {
                    temp = new BigDecimal(item.shouldpay);
                    sum = sum.add(temp);
                    daySize++;
                }
            } else {
                isCheckAll = false;
            }
        }
        float amount = sum.floatValue();
        if (isUpdateCheckBox && mOnAmountChangeListener != null) {
            mOnAmountChangeListener.onAmount(isCheckAll, amount, daySize);
        }
        return amount;
    }

    //获取所有选中的欠费ID,多个用","拼接
    public String getArrearIds() {
        // Stays null when nothing is checked, so callers get null rather than an empty string. The
        // first ID seeds the builder, so no leading comma appears.
        String arrearsIds = null;
        StringBuilder stringBuilder = null;
        String id;
        for (int i = 0; i < getItemCount(); i++) {
            ResOrderInfo item = getListItem(i);
            if (item.check) {
                id = item.arrearid;
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder(id);
                } else {
                    stringBuilder.append(",").append(id);
                }
            }
        }
        if (stringBuilder != null) {
            arrearsIds = stringBuilder.toString();
        }
        return arrearsIds;
    }

    /**
     * Joins the orderid of checked items with "," in list order; returns null when none are
     * checked.
     */
    public String getOrderIds() {
        String orderIds = null;
        StringBuilder stringBuilder = null;
        String id;
        for (int i = 0; i < getItemCount(); i++) {
            ResOrderInfo item = getListItem(i);
            if (item.check) {
                id = item.orderid;
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder(id);
                } else {
                    stringBuilder.append(",").append(id);
                }
            }
        }
        if (stringBuilder != null) {
            orderIds = stringBuilder.toString();
        }
        return orderIds;
    }

    /**
     * Joins the list positions of checked items, e.g. rows 0 and 2 checked gives "0,2"; null when
     * none are checked.
     */
    public String getOrderIndex(){
        String orderIndex = null;
        StringBuilder stringBuilder = null;
        String id;
        for (int i = 0; i < getItemCount(); i++) {
            ResOrderInfo item = getListItem(i);
            if (item.check) {
                id = String.valueOf(i);
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder(id);
                } else {
                    stringBuilder.append(",").append(id);
                }
            }
        }
        if (stringBuilder != null) {
            orderIndex = stringBuilder.toString();
        }
        return orderIndex;
    }

    //true全选    false全部取消
    public void check(boolean isCheckedAll) {
        for (int i = 0; i < getItemCount(); i++) {
            ResOrderInfo item = getListItem(i);
            item.check = isCheckedAll;
        }
        // The listener is notified before rebinding. The rebind does not fire callbacks because
        // convert detaches the listener before setChecked.
        loadAmount();
        notifyDataSetChanged();
    }

    /**
     * Declares the same onAmount signature that loadAmount reports through the
     * ArrearsPaymentAdapter listener.
     */
    public interface OnAmountChangeListener {
        void onAmount(boolean isCheckAll, float amount, int daySize);
    }
}
