/*
 * Shows coupon purchase records with two row delegates. Entities flagged by isEmptyEntity get the
 * empty-view row and all others get the record row; the two checks are opposite, so each item
 * matches exactly one delegate.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;

import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 优惠券购买记录
 */

public class TicketPurchaseRecordAdapterForRv extends MultiItemTypeAdapter<TicketPurchaseRecordEntity> {


    public TicketPurchaseRecordAdapterForRv(Context context, List<TicketPurchaseRecordEntity> data) {
        super(context, data);
        addItemViewDelegate(new  TicketPurchaseRecordItemOneFroRv());
        addItemViewDelegate(new TicketPurchaseRecordItemEmptyFroRv());
    }



}
