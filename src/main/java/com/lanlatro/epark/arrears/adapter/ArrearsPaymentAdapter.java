/*
 * Lists arrears records in a RecyclerView, each with a checkbox whose state lives in
 * ResBackDetail.check, so it survives row recycling. Toggling a box updates the record and
 * recomputes the total of shouldpay over checked records. The listener then receives whether all
 * rows are checked, the amount and the counted number. The getters join the checked records'
 * arrear ids, order ids or list positions with commas, returning null when nothing is checked.
 */
package com.lanlatro.epark.arrears.adapter;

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

public class ArrearsPaymentAdapter extends CommonAdapter<ResBackDetail> implements CompoundButton.OnCheckedChangeListener {
    /**
     * May be null; it is only called from the recompute path, never from getAmount().
     */
    private OnAmountChangeListener mOnAmountChangeListener;

    public ArrearsPaymentAdapter(Context context, List<ResBackDetail> data, OnAmountChangeListener onAmountChangeListener) {
        super(context, data);
        mOnAmountChangeListener = onAmountChangeListener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.zs_item_arrears_payment;
    }

    @Override
    protected void convert(ViewHolder holder, ResBackDetail resBackDetail, int position) {
        // Null text fields are shown as empty strings.
        holder.setText(R.id.item_arrears_payment_carnumber, resBackDetail.carplate != null ? resBackDetail.carplate : "");
        holder.setText(R.id.item_arrears_payment_berth_code, resBackDetail.berthcode != null ? resBackDetail.berthcode : "");
        holder.setText(R.id.item_arrears_payment_station_name, resBackDetail.secname != null ? resBackDetail.secname : "");
        holder.setText(R.id.item_arrears_payment_berth_duration, resBackDetail.billduration != null ? resBackDetail.billduration : "");
        holder.setText(R.id.stoptime, resBackDetail.duration != null ? resBackDetail.duration : "");
        holder.setText(R.id.item_arrears_payment_berth_time, DateDeserializer.longDateToStr2(resBackDetail.intime).concat("~")
                .concat(DateDeserializer.longDateToStr2(resBackDetail.outtime)));
        holder.setText(R.id.item_arrears_payment_should_pay,
                holder.getContext().getResources().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(resBackDetail.shouldpay)));

        // The car-number view is the checkbox itself, so one id carries both the plate text and
        // the check state.
        CheckBox arrearPaymentCheckBox = holder.getView(R.id.item_arrears_payment_carnumber);
        // The listener is detached before setChecked so binding a recycled row does not fire
        // onCheckedChanged. Otherwise it would write this row's state into the record the old tag
        // points to.
        arrearPaymentCheckBox.setOnCheckedChangeListener(null);
        arrearPaymentCheckBox.setChecked(resBackDetail.check);
        // The tag carries the adapter position that onCheckedChanged reads back.
        arrearPaymentCheckBox.setTag(position);
        arrearPaymentCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int currPosition = (int) buttonView.getTag();

        // A stale position at or past the item count is ignored, but the total is still recomputed
        // and reported.
        if (currPosition < getItemCount()) {
            ResBackDetail backDetail = getListItem(currPosition);
            backDetail.check = isChecked;
        }

        loadAmount();
    }

    private void loadAmount() {
        getAmount(true);
    }

    public float getAmount() {
        return getAmount(false);
    }

    /**
     * Example: checked rows with shouldpay "10.5" and "4" plus one unchecked row give 14.5,
     * checkAll false, checkNum 2. A checked row with empty shouldpay adds nothing and is not
     * counted, yet it does not clear checkAll. An empty list gives 0 with checkAll true.
     */
    private float getAmount(boolean isLoad) {
        BigDecimal bigDecimal = new BigDecimal(0);
        boolean checkAll = true;
        int checkNum = 0;
        for (int i = 0; i < getItemCount(); i++) {
            ResBackDetail backDetail = getListItem(i);
            if (backDetail.check) {
                if (!TextUtils.isEmpty(backDetail.shouldpay)) {
                    // Summing BigDecimal values parsed from the strings avoids float rounding
                    // until the final floatValue. A non-numeric string throws
                    // NumberFormatException.
                    bigDecimal = bigDecimal.add(new BigDecimal(backDetail.shouldpay));
                    checkNum++;
                }

            } else {
                checkAll = false;
            }
        }

        float amount = bigDecimal.floatValue();
        // Only the load path notifies, so callers of getAmount() get the value silently.
        if (isLoad && mOnAmountChangeListener != null) {
            mOnAmountChangeListener.onAmount(checkAll, amount, checkNum);
        }
        return amount;
    }

    /**
     * 获得所有被选中的arrearId
     */
    public String getArrearIds() {
        // Example: checked rows with arrearid "7" and "9" give "7,9"; with none checked the result
        // is null, not an empty string.
        StringBuilder arrearIds = null;
        for (int i = 0; i < getItemCount(); i++) {
            ResBackDetail detail = getListItem(i);
            if (detail.check) {
                if (arrearIds == null) {
                    arrearIds = new StringBuilder(detail.arrearid);
                } else {
                    arrearIds.append(",").append(detail.arrearid);
                }
            }
        }
        return arrearIds != null ? arrearIds.toString() : null;
    }

    /**
     * 获得所有被选中的orderId
     */
    public String getOrderIds() {
        StringBuilder orderIds = null;
        for (int i = 0; i < getItemCount(); i++) {
            ResBackDetail detail = getListItem(i);
            if (detail.check) {
                if (orderIds == null) {
                    orderIds = new StringBuilder(detail.orderid);
                } else {
                    orderIds.append(",").append(detail.orderid);
                }
            }
        }
        return orderIds != null ? orderIds.toString() : null;
    }

    /**
     * 获得所有被选中的index
     */
    public String getOrderIndex() {
        StringBuilder index = null;
        for (int i = 0; i < getItemCount(); i++) {
            ResBackDetail detail = getListItem(i);
            if (detail.check) {
                if (index == null) {
                    // Positions are list indices, so checking rows 0 and 2 gives "0,2".
                    index = new StringBuilder(String.valueOf(i));
                } else {
                    index.append(",").append(String.valueOf(i));
                }
            }
        }
        return index != null ? index.toString() : null;
    }

    /**
     * Sets every record, reports the new total, and then rebinds the rows. Rebinding detaches each
     * checkbox listener first, so the refresh does not trigger onCheckedChanged again.
     */
    public void check(boolean checked) {
        for (int i = 0; i < getItemCount(); i++) {
            ResBackDetail detail = getListItem(i);
            detail.check = checked;
        }
        loadAmount();
        notifyDataSetChanged();
    }

    public interface OnAmountChangeListener {
        void onAmount(boolean isCheckAll, float amount, int checkNum);
    }
}
