/*
 * Provides the empty-view layout for the violation query list. isForViewType returns false for
 * every entity and position, so no data row is bound here, and convert has nothing to write.
 */
package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ViolationInquiryItemEmptyFroRv implements ItemViewDelegate<ResViolationInquiryEntity> {
    @Override
    public boolean isForViewType(ResViolationInquiryEntity entity, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ResViolationInquiryEntity entity, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }
}
