/*
 * Builds the violation query list adapter from a row delegate and an empty-layout delegate. The
 * empty delegate rejects every item, so data rows must be claimed by ViolationInquiryItemTwoFroRv.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Description:违章查询适配器
 */

public class ViolationInquiryAdapterForRv extends MultiItemTypeAdapter<ResViolationInquiryEntity> {

    public ViolationInquiryAdapterForRv(Context context, List<ResViolationInquiryEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ViolationInquiryItemTwoFroRv());
        addItemViewDelegate(new ViolationInquiryItemEmptyFroRv());
    }


}
