/*
 * Lists recharge orders and lets the user request a refund for each one. Each row shows the id,
 * time, fee and channel. Its refund state string controls two things: whether the refund button is
 * enabled, and which status label appears. A tap is forwarded to the OnRefundClickListener
 * supplied at construction.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.RefundListEntity;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RefundListAdapter extends CommonAdapter<RefundListEntity> {

    /**
     * May be null; the click handler checks for that before calling it.
     */
    private OnRefundClickListener clickListener;

    public RefundListAdapter(Context context, List<RefundListEntity> datas, OnRefundClickListener clickListener) {
        super(context, datas);
        this.clickListener = clickListener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_refund_list;
    }

    @Override
    protected void convert(ViewHolder holder, RefundListEntity entity, final int position) {
        holder.setText(R.id.tv_order_no, entity.getid());
        holder.setText(R.id.tv_time, DateDeserializer.formatToStr(entity.getRechargeTime()));
        holder.setText(R.id.tv_amount, entity.getRechargeFee() + "元");
        // Only channel 3 shows WeChat; every other value, including unknown codes, shows Alipay.
        holder.setText(R.id.tv_channel, entity.getChannel() == 3 ? "微信" : "支付宝");
        // A null, empty or "0" state is refundable. Any other state, such as "1", "2" or "3",
        // disables the button.
        holder.setEnabled(R.id.btn_refund, TextUtils.isEmpty(entity.getRefundState()) || "0".equals(entity.getRefundState()));
        // Only states "2" (failed, red) and "3" (succeeded, green) show a status label. Every
        // other state hides it, so a recycled row never keeps a stale label.
        if ("2".equals(entity.getRefundState())) {
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status, "退款失败");
            holder.setTextColor(R.id.tv_status, 0xffff0000);
        } else if ("3".equals(entity.getRefundState())) {
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status, "退款成功");
            holder.setTextColor(R.id.tv_status, 0xff00ff00);
        } else {
            holder.setVisible(R.id.tv_status, false);
        }
        // The handler repeats the enable check, so only refundable entities reach the listener.
        // The lambda captures this row's entity, and rebinding replaces the listener on a recycled
        // holder.
        holder.setOnClickListener(R.id.btn_refund, v -> {
            if (!TextUtils.isEmpty(entity.getRefundState()) && !"0".equals(entity.getRefundState())) {
                return;
            }
            if (clickListener != null) {
                clickListener.onClick(entity);
            }
        });
    }

    public interface OnRefundClickListener {
        void onClick(RefundListEntity entity);
    }

}
