/*
 * Lists back-payment details (ResBackDetail) with a checkbox per row in the
 * zs_item_arrears_payment layout. It uses the same flow as NeedPayOtherAdapter: checkbox changes
 * and check(...) set each item's check flag and then loadAmount. loadAmount sums the checked
 * shouldpay values and reports them through the nested OnAmountChangeListener. The ID getters read
 * the same flags.
 */
package com.lanlatro.epark.parking.adapter.rv.payother;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class NewPayOtherAdapter extends CommonAdapter<ResBackDetail> implements CompoundButton.OnCheckedChangeListener {

    /**
     * The nested listener declared at the end of this class; may be null, in which case totals are
     * computed but not reported.
     */
    private OnAmountChangeListener mOnAmountChangeListener;

    public NewPayOtherAdapter(Context context, List<ResBackDetail> datas,
                              OnAmountChangeListener onAmountChangeListener) {
        super(context, datas);
        mOnAmountChangeListener = onAmountChangeListener;
    }

    @Override
    protected void convert(ViewHolder holder, ResBackDetail item, int position) {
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

        // billstate is compared with the literals 1 and 3: 1 shows "正在停车" with the elapsed
        // duration, 3 shows the formatted outtime, and anything else blanks the exit time.
        if (1 == item.billstate) {
            holder.setText(R.id.tx_pay_other_berth_out_time_tips,
                    "正在停车");
            holder.setText(R.id.tx_pay_other_berth_out_time,
                    "已停"+item.duration);
        } else if (3 == item.billstate) {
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

        // Detaching the listener before setChecked keeps a recycled row's rebind from writing into
        // the item at its old tagged position.
        CheckBox view = holder.getView(R.id.item_arrears_payment_carnumber);
        view.setOnCheckedChangeListener(null);
        view.setChecked(item.check);
        view.setTag(position);
        view.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.zs_item_arrears_payment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position comes from the tag. Out-of-range positions skip the write but still trigger
        // a recompute.
        int position = (int) buttonView.getTag();
        if (position < getItemCount()) {
            ResBackDetail item = getListItem(position);
            item.check = isChecked;
        }
        loadAmount();
    }


    private void loadAmount() {
        getAmount(true);
    }

    /**
     * Returns the selected total without calling the listener.
     */
    public float getAmount() {
        return getAmount(false);
    }

    /**
     * Sums shouldpay of checked items exactly with BigDecimal, then converts to float. For
     * example, checked "5" and "2.5" give 7.5 and daySize 2. Checked items with an empty shouldpay
     * add nothing and are not counted, but still leave isCheckAll true.
     */
    private float getAmount(boolean isUpdateCheckBox) {
        BigDecimal sum = new BigDecimal(0), temp;
        boolean isCheckAll = true;
        int daySize = 0;
        for (int i = 0; i < getItemCount(); i++) {
            ResBackDetail item = getListItem(i);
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
        // Returns null when nothing is checked; otherwise the arrearid values joined by "," in
        // list order.
        String arrearsIds = null;
        StringBuilder stringBuilder = null;
        String id;
        for (int i = 0; i < getItemCount(); i++) {
            ResBackDetail item = getListItem(i);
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
     * Same joining as getArrearIds but over orderid.
     */
    public String getOrderIds() {
        String orderIds = null;
        StringBuilder stringBuilder = null;
        String id;
        for (int i = 0; i < getItemCount(); i++) {
            ResBackDetail item = getListItem(i);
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

    //true全选    false全部取消
    public void check(boolean isCheckedAll) {
        for (int i = 0; i < getItemCount(); i++) {
            ResBackDetail item = getListItem(i);
            item.check = isCheckedAll;
        }
        // Reports the new total first, then rebinds all rows so the checkboxes match the flags.
        loadAmount();
        notifyDataSetChanged();
    }

    public interface OnAmountChangeListener {
        void onAmount(boolean isCheckAll, float amount, int daySize);
    }
}
