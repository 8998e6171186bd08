/*
 * Delegate for the trailing button row of the plate list. It claims only the last position and
 * shows either the bind prompt or the limit message, using state set earlier through
 * onOverBindPlatesCount.
 */
package com.lanlatro.epark.trinity.home.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesGoItemView implements ItemViewDelegate<BindCarInfo> {
    private List<BindCarInfo> mDatas;

    public BindPlatesGoItemView(List<BindCarInfo> data) {
        mDatas = data;
    }

    /**
     * 是否超出
     */
    public boolean isOver;
    public int maxCount;
    private int bindCount;

    /**
     * 是否绑定数量超出
     *
     * @param over
     */
    public void onOverBindPlatesCount(boolean over, int maxCount, int bindCount) {
        // The new values show only on the next convert of the last row.
        this.isOver = over;
        this.maxCount = maxCount;
        this.bindCount = bindCount;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_bind_plates_go;
    }

    /**
     * With three items only position 2 matches. An empty list gives -1, which matches no position.
     */
    @Override
    public boolean isForViewType(BindCarInfo item, int position) {
        // 最后一项为绑定按钮
        return mDatas.size() - 1 == position;
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo item, int position) {
        // When over, the image is hidden and the text carries the limit; for example, maxCount 5
        // gives "最多只能绑定5个车牌".
        holder.setVisible(R.id.item_bind_plates_btn_image, !isOver);
        if (isOver) {
            holder.setText(R.id.item_bind_plates_btn_text, "最多只能绑定" + maxCount + "个车牌");
        } else {
            holder.setText(R.id.item_bind_plates_btn_text, "绑定车牌");
        }
    }
}
