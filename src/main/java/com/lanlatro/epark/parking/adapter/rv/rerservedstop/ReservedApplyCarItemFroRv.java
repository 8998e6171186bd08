/*
 * Binds one ResCarPlate row. The plate text is spaced by getSpaceStr. The icon and text enabled
 * state come from the plate's reserved and selected flags.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/*
 预约申请的车牌号Item布局
 */
public class ReservedApplyCarItemFroRv implements ItemViewDelegate<ResCarPlate> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_car_plate_for_reserved;
    }

    @Override
    public boolean isForViewType(ResCarPlate item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResCarPlate carInfo, int position) {

        // The spaced plate text is what the row displays, not the raw carnumber.
        String carNumber = AppFunctionUtil.getSpaceStr(carInfo.carnumber);

        ImageView cbCarImg = holder.getView(R.id.reserved_car_cb);
        TextView cbCarTx = holder.getView(R.id.tv_car_plate);
        cbCarTx.setText(carNumber);

        // Reserved is checked before selected, so a plate that is both reserved and selected shows
        // the reserved icon. Each branch sets both the image and the enabled flag, so a recycled
        // row is fully reset.
        if (carInfo.isReserved()) {
            cbCarImg.setImageResource(R.drawable.vct_order_ic_time);
            cbCarTx.setEnabled(false);  // 文字字体颜色变灰
        } else if (carInfo.isSelelct()) {
            cbCarImg.setImageResource(R.drawable.pub_ic_select_reserved_car);
            cbCarTx.setEnabled(true);  // 文字字体颜色变正常
        } else {
            cbCarImg.setImageResource(R.drawable.pub_ic_select_press);
            cbCarTx.setEnabled(true);  // 文字字体颜色变正常
        }
    }

}
