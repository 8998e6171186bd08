/*
 * Plate row with its own layout, adding a vehicle type label and a text verification status on top
 * of the base bindings. When the type name is missing, the label becomes clickable and passes the
 * row's BindCarInfo, stored as the view tag, to the listener set through BindPlatesAdapterSub. One
 * shared click listener is created lazily and serves every row.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public final class BindPlatesItemViewSub extends BindPlatesItemView {
    private OnClickTypeLabelListener mOnClickTypeLabelListener;

    public BindPlatesItemViewSub(List<BindCarInfo> data) {
        super(data);
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo info, int position) {
        // The base bindings run first, so the lines below override what they set for the verified
        // view.
        super.convert(holder, info, position);
        {
            boolean isEnergy = info.isEnergyCar();
            holder.setVisible(R.id.bind_plates_energy, !isEnergy ? View.GONE : View.VISIBLE);//是新能源车
        }
        //车牌类型
        String carType = info.getVehicleTypeName();
        holder.setText(R.id.page_bind_plates_type, carType == null ? "?" : carType);
        {//车牌是否被验证
            String checkstatus = info.checkstatus;
            // "0" shows unverified, "1" in progress and "2" verified; any other value, null
            // included, shows "?".
            if ("0".equals(checkstatus)) {
                holder.setText(R.id.page_bind_plates_verified, "未认证");
            } else if ("2".equals(checkstatus)) {
                holder.setText(R.id.page_bind_plates_verified, "已认证");
            } else if ("1".equals(checkstatus)) {
                holder.setText(R.id.page_bind_plates_verified, "认证中");
            } else {
                holder.setText(R.id.page_bind_plates_verified, "?");
            }
            // This forces the status visible even where the base convert hid it for unverified
            // plates, since this layout shows every status as text.
            holder.setVisible(R.id.page_bind_plates_verified, true);
        }

        {
            // The tag carries this row's info to the shared listener, which reads it back from the
            // clicked view.
            holder.setTag(R.id.page_bind_plates_type, info);
            // Rows with a known type get a null listener, which clears one left on a recycled
            // holder by an earlier row.
            holder.setOnClickListener(R.id.page_bind_plates_type, carType == null ? getOnClickListener() : null);
            holder.setVisible(R.id.page_bind_plates_type, View.VISIBLE);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lj_trinity_item_bind_plates;
    }

    public void setOnClickTypeLabelListener(OnClickTypeLabelListener listener) {
        this.mOnClickTypeLabelListener = listener;
    }

    private View.OnClickListener mOnClickListener;

    /**
     * Built once and reused for all rows. It reads mOnClickTypeLabelListener at click time, so a
     * listener set later still takes effect.
     */
    private View.OnClickListener getOnClickListener() {
        if (mOnClickListener == null) {
            mOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickTypeLabelListener != null) {
                        Object object = v.getTag();
                        if (object instanceof BindCarInfo) {
                            mOnClickTypeLabelListener.onClickTypeLabel((BindCarInfo) object);
                        }
                    }
                }
            };
        }
        return mOnClickListener;
    }

    public interface OnClickTypeLabelListener {
        void onClickTypeLabel(BindCarInfo bean);
    }
}
