/*
 * Draws the last row of the bound-plates list as a button whose icon and text depend on the limit
 * state pushed in through onOverBindPlatesCount.
 */
package com.lanlatro.epark.bindcar.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesGoItemView implements ItemViewDelegate<BindCarInfo> {

    private List<BindCarInfo> mDatas;

    public BindPlatesGoItemView(List<BindCarInfo> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Stays false and 0 until onOverBindPlatesCount is first called, so the row starts as a plain
     * bind button.
     */
    public boolean isOver;
    public int maxCount;
    private int bindCount;

    public void onOverBindPlatesCount(boolean isOver, int maxCount, int bindCount) {
        this.isOver = isOver;
        this.maxCount = maxCount;
        this.bindCount = bindCount;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_bind_plates_go;
    }

    @Override
    public boolean isForViewType(BindCarInfo item, int position) {
        // Matches only the final position; with 3 items only position 2 qualifies, and an empty
        // list gives -1 and matches nothing. The size is read on every call, so it follows changes
        // made to the list object passed in.
        return mDatas.size() - 1 == position;
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo item, int position) {
        // The item argument is ignored and the row depends only on the stored fields. When over
        // the limit the icon is hidden and the text names the cap; maxCount 5 gives 最多只能绑定5个车牌.
        holder.setVisible(R.id.item_bind_plates_btn_image, !isOver);
        if (isOver) {
            holder.setText(R.id.item_bind_plates_btn_text, "最多只能绑定" + maxCount + "个车牌");
        } else {
            holder.setText(R.id.item_bind_plates_btn_text, "绑定车牌");
        }
    }
}
