/*
 * Lists purchasable coupons in a RecyclerView, filling the amount, limit text and name of each
 * TicketPurchaseRecordEntity and opening a description dialog from each row's detail button. A
 * selected position is held in mSelectedPosition, with -1 meaning none, and the selection setters
 * redraw only when it changes.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.lanlatro.epark.publics.interfaces.IView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscountPurchaseCouponsAdapter extends CommonAdapter<TicketPurchaseRecordEntity> {
    private int mSelectedPosition = -1;

    public DiscountPurchaseCouponsAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    /**
     * Replaces the contents with the given list through setList and redraws every row.
     */
    public void addData(List<TicketPurchaseRecordEntity> values) {
        getList().clear();
        setList(values);
        notifyDataSetChanged();
    }

    public void clearSelectedPosition() {
        if (mSelectedPosition == -1) {
            return;
        }

        mSelectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        if (mSelectedPosition == position) {
            return;
        }

        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns without changing the selection when indexOf finds no matching element.
     */
    public void setValue(int value) {
        int position = getList().indexOf(value);
        if (position == -1) {
            return;
        }

        setSelectedPosition(position);
    }

    @Override
    protected void convert(ViewHolder holder, TicketPurchaseRecordEntity item,int position) {
        LinearLayout linearLayout= holder.getView(R.id.selectview);
        // The container is marked selected on every row, whatever mSelectedPosition holds.
        linearLayout.setSelected(true);
        TextView tv_amount =holder.getView(R.id.tv_amount);
        // Null or empty amounts show "0"; the limit text and coupon name fall back to an empty
        // string.
        tv_amount.setText(item.getAmount()!=null?(TextUtils.isEmpty(item.getAmount())?"0":item.getAmount()):"0");
        TextView tv_content =holder.getView(R.id.tv_content);
        tv_content .setText(item.getLimitamount()!=null?(!TextUtils.isEmpty(item.getLimitamount())?item.getLimitamount():""):"");
        TextView couponname =holder.getView(R.id.title);
        couponname.setText(item.getCouponname()!=null?(!TextUtils.isEmpty(item.getCouponname())?item.getCouponname():""):"");
        holder.setOnClickListener(R.id.detail, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The holder's context is cast to IView, so the adapter must sit inside a screen
                // that implements it, or the click throws ClassCastException. A non-empty
                // description opens a dialog with a fixed title; otherwise a short message says
                // there are no details.
                if (item.getDescription()!=null&&item.getDescription().length()>0){
                    ((IView)holder.getContext()).showOnlyMsgDialog(item.getDescription(),"适用范围",null,true);
                }else {
                    ((IView)holder.getContext()).showMsg("暂无详情数据");
                }
            }
        });



    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_discount_purchase_coupons_layout;
    }


}
