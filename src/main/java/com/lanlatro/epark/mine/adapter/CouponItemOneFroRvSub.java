/*
 * Binds one real coupon in the selection list of CouponAdapterForRvSub. convert first fills the
 * type, title, channel, start and end times and amount, and rewrites several of these for the 月卡券
 * acttype. It also wires two detail buttons that show the applicable range. It then chooses a
 * state from couponstatus, usable and acttype for the select view, the status image and the use
 * toggle, whose selected state shows whether couponno equals selectCouponId. Several later checks
 * can override that state. Last, the use-way label is shown with colors parsed from the entity.
 */
package com.lanlatro.epark.mine.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;

public class CouponItemOneFroRvSub implements ItemViewDelegate<ResCouponEntity> {

    /**
     * May be null; in that case the use toggle is hidden and gets no click listener.
     */
    private CouponAdapterForRvSub.OnSelectCouponListener onSelectCouponListener;
    private String selectCouponId;

    public CouponItemOneFroRvSub(String selectCouponId, CouponAdapterForRvSub.OnSelectCouponListener onSelectCouponListener) {
        this.selectCouponId = selectCouponId;
        this.onSelectCouponListener = onSelectCouponListener;
    }

    @Override
    public boolean isForViewType(ResCouponEntity item, int position) {
        return !item.isEmptyEntity();
    }

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void convert(final ViewHolder holder, final ResCouponEntity entity, int position) {
        Log.d("CouponItemOneFroRvSub", "entity: " + JSON.toJSONString(entity));
        // Reset to unselected on every bind; only the two selectable branches below set it again,
        // so a recycled row does not keep an old selected state.
        holder.setSelected(R.id.selectview, false);//不做操作，仅展示单选框
        View txUseCoupon = holder.getView(R.id.iv_use_coupon);

        holder.setText(R.id.item_buy_coupon_type_tx, entity.strategy);
        holder.setText(R.id.title, entity.consumelimit);

        // A non-empty mebext is appended in brackets. For example, channellimit A with mebext B
        // shows A[B专用].
        if (entity.mebext != null && entity.mebext.length() > 0)
            holder.setText(R.id.item_buy_coupon_content_tx, entity.channellimit + "[" + entity.mebext + "专用]");
        else
            holder.setText(R.id.item_buy_coupon_content_tx, entity.channellimit);

        holder.setText(R.id.endtime, entity.timelimit);
        holder.setText(R.id.starttime, DateDeserializer.longDateToStr3(entity.starttime)+"开始");
        holder.setText(R.id.item_buy_coupon_amount_tx, entity.amount);//优惠金额

        // The label beside the amount is hidden when the amount text contains 折 and shown
        // otherwise.
        if (entity.amount.contains("折"))
            holder.setVisible(R.id.tv_label, false);
        else
            holder.setVisible(R.id.tv_label, true);
        holder.setVisible(R.id.detail, true);
        //包月券拆分配置
        if ("月卡券".equals(entity.acttype)) {
            // For the 月卡券 acttype, the general texts just set are overwritten: type and title
            // become the acttype, the content shows remark, the end time is formatted from
            // endtime, and the detail button is hidden.
            holder.setText(R.id.item_buy_coupon_type_tx, "月卡券");
            holder.setText(R.id.title, entity.acttype);
            holder.setText(R.id.item_buy_coupon_content_tx, entity.remark);
            holder.setText(R.id.endtime, DateDeserializer.longDateToStr3(entity.endtime)+"过期");
            holder.setVisible(R.id.detail, false);
        }

        TextView txtUseRange=holder.getView(R.id.useranage);

        /**
         * 点击查看详情
         */
        holder.setOnClickListener(R.id.detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both detail buttons behave the same, and the holder's context must implement
                // IView. A non-empty ploname opens a dialog titled 适用范围; otherwise a short message
                // says there are no details.
                if (entity.ploname != null && entity.ploname.length() > 0)
                    ((IView)holder.getContext()).showOnlyMsgDialog(entity.ploname, "适用范围", null, true);
                else ((IView) holder.getContext()).showMsg("暂无详情数据");

            }
        });

        /**
         * 点击查看详情
         */
        holder.setOnClickListener(R.id.detail2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.ploname != null && entity.ploname.length() > 0)
                    ((IView)holder.getContext()).showOnlyMsgDialog(entity.ploname, "适用范围", null, true);
                else ((IView) holder.getContext()).showMsg("暂无详情数据");
            }
        });


        // The status image is visible by default. The selectable branches hide it, while the other
        // branches and the status checks further down choose its picture.
        holder.setVisible(R.id.image, true);
        // Branch order matters: an enabled and usable coupon is handled before the 月卡券 case, so
        // that case only catches monthly coupons with couponstatus 1 that failed this test.
        if (entity.couponstatus == ResCouponEntity.COUPON_ENABLE&&entity.usable) {  //立即使用
            holder.setVisible(R.id.image, false);
            txUseCoupon.setEnabled(true);
            txUseCoupon.setVisibility(View.VISIBLE);
            holder.setSelected(R.id.selectview, true);
            if (onSelectCouponListener != null) {
                txUseCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    //选中优惠券开关触发的地方
                    public void onClick(View v) {
                        Log.d("CouponItemOneFroRvSub", "onSelectCouponListener: " + entity.couponno);
                        onSelectCouponListener.onSelectCoupon(entity);
                    }
                });
            }

            // The toggle's selected state marks the coupon currently chosen; an empty
            // selectCouponId leaves every toggle unselected.
            if ((!TextUtils.isEmpty(selectCouponId) && selectCouponId.equals(entity.couponno))) {
                txUseCoupon.setSelected(true);

            }else{
                txUseCoupon.setSelected(false);
            }


        } else if (entity.couponstatus == ResCouponEntity.COUPON_OVERDUE) {  //已过期

            // Expired coupons hide the toggle, and the status image stays visible for the status
            // checks below.
            txUseCoupon.setEnabled(true);
            txUseCoupon.setSelected(true);
            txUseCoupon.setVisibility(View.GONE);

        } else if ("月卡券".equals(entity.acttype)&&entity.couponstatus == 1) {  //立即使用(月卡券类型使用时间段内)

            holder.setVisible(R.id.image, false);
            holder.setSelected(R.id.selectview, true);
            if (onSelectCouponListener != null) {
                txUseCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectCouponListener.onSelectCoupon(entity);
                    }
                });
            }
            txUseCoupon.setVisibility(View.VISIBLE);
            txUseCoupon.setEnabled(true);
            if ((!TextUtils.isEmpty(selectCouponId) && selectCouponId.equals(entity.couponno))) {
                txUseCoupon.setSelected(true);

            }else{
                txUseCoupon.setSelected(false);
            }

        } else if (entity.couponstatus == ResCouponEntity.COUPON_CONSUMPTION_LIMIT || !entity.usable) {   //未满足消费限制
            // An unusable coupon keeps a visible but disabled toggle and shows the not-usable
            // image, which a later status 3 or 5 check can still replace.
            holder.setImageResource(R.id.image, R.mipmap.jz_mine_wallet_coupon_bky);
            txUseCoupon.setEnabled(false);
            txUseCoupon.setSelected(false);
            txUseCoupon.setVisibility(View.VISIBLE);
        }
        /**
         * 当为false时设置无效果
         */
        if(!entity.isRoadUsable()&& !"月卡券".equals(entity.acttype)){
            // This check and the next two run after the state branches and skip the 月卡券 acttype.
            // If the coupon is not road-usable, the toggle is disabled; if isCoupon is false or
            // isOnlyForParklot is true, the toggle is hidden. Each case also removes the click
            // listener.
            txUseCoupon.setEnabled(false);
            txUseCoupon.setSelected(false);
            txUseCoupon.setOnClickListener(null);
        }

        /**
         * 当为false时设置无效果
         */
        if(!entity.isCoupon&& !"月卡券".equals(entity.acttype)){
            txUseCoupon.setVisibility(View.GONE);
            txUseCoupon.setOnClickListener(null);
        }

        /**
         * 当为true时不显示（仅在本停车场可用）
         */
        if(entity.isOnlyForParklot&& !"月卡券".equals(entity.acttype)){
            txUseCoupon.setVisibility(View.GONE);
            txUseCoupon.setOnClickListener(null);
        }

        /**
         * 无选择监听时隐藏使用按钮
         */
        if (onSelectCouponListener == null) {
            // Runs after all other checks, so without a listener the toggle is hidden for every
            // coupon type, 月卡券 included.
            txUseCoupon.setVisibility(View.GONE);
        }
        //优惠券状态 3：已使用 5：已过期
        String type=String.valueOf(entity.couponstatus);
        // String.valueOf turns the int status into text, so these tests match couponstatus == 3
        // and == 5.
        if(type.equals("3")){
            holder.setImageResource(R.id.image, R.mipmap.jz_mine_wallet_coupon_ysy);
        }
        if(type.equals("5")){
            holder.setImageResource(R.id.image, R.mipmap.jz_mine_wallet_coupon_ygq);
        }

        // A null use-way hides the label. Otherwise the label shows it on its background drawable,
        // which must be a GradientDrawable for the cast to work.
        if( entity.getUseway()!=null) {
            txtUseRange.setVisibility(View.VISIBLE);
            txtUseRange.setText(entity.getUseway());
            GradientDrawable drawable = (GradientDrawable) txtUseRange.getBackground();
            // Color.parseColor throws on an unparsable string and the catch only prints it. The
            // label then keeps its text plus any color applied before the failure.
            try {
                drawable.setColor(Color.parseColor(entity.getUsewayBGColor()));
                txtUseRange.setTextColor(Color.parseColor(entity.getUsewayTextColor()));
                txtUseRange.setBackground(drawable);
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            txtUseRange.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jdz_coupon_item;
    }
}
