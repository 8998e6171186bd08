/*
 * Draws the placeholder row for entities flagged as empty, using a fixed empty-view layout.
 */
package com.lanlatro.epark.mine.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CouponItemEmptyFroRv implements ItemViewDelegate<ResCouponEntity> {
    @Override
    public boolean isForViewType(ResCouponEntity item, int position) {
        return item.isEmptyEntity();
    }

    /**
     * Nothing to bind: the layout is static, so the entity is ignored.
     */
    @Override
    public void convert(ViewHolder holder, ResCouponEntity coupon, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty_view;
    }
}
