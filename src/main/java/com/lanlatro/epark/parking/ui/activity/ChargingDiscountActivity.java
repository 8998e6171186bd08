/*
 * Shows the daily charging coupon and a list of coupons for sale, and lets the user grab the daily
 * coupon or open a purchase screen for a listed one. initData starts two presenter requests, and
 * their results arrive through the getChaConponAct* view methods, which fill the header views and
 * the RecyclerView. The daily coupon method stores the status text and sets a flag. The buy-list
 * method reads that flag to choose its empty-state view, so the layout depends on which response
 * was handled first. A status of "未开始" starts a CountDownTimer that later requests the daily
 * coupon again, and onDestroy cancels that timer.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ChargingDiscountEntity;
import com.lanlatro.epark.parking.interfaces.ChargingDiscountContract;
import com.lanlatro.epark.parking.model.ChargingDiscountModel;
import com.lanlatro.epark.parking.presenter.ChargingDiscountPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChargingDiscountActivity extends BasisActivity<ChargingDiscountPresenter> implements ChargingDiscountContract.IViewSub {
    /**
     * True only while the last daily coupon response held at least one entry.
     * getChaConponActBuyConpon reads it to choose between the tip text with the list and the full
     * no-coupon layout, so it has effect only if the daily coupon response is handled first.
     */
    Boolean isChargingDiscountEntityResBaseList = false;

    private LinearLayoutManager mLinearLayoutManager;
    private ChargingDiscountAdapter mAdapter;
    /**
     * layout title
     */
    TextView title;
    /**
     * 开抢时间
     */
    TextView tvTime;
    /**
     * 面值
     */
    TextView tvAmount;
    /**
     * content
     */
    TextView tvContent;
    /**
     * 张数
     */
    TextView tvNum;
    /**
     * 提示
     */
    TextView tvTishi;
    /**
     * 优惠券列表
     */
    RecyclerView recyclerview;
    /**
     * 立即抢购
     */
    TextView tvRusPurchase;
    /**
     * 点击选中
     */
    LinearLayout selectview;
    /**
     * 购买优惠券记录
     */
    TextView tvPurchaseCouponsRecord;
    /**
     * 没有优惠券布局
     */
    LinearLayout llCouponNoData;
    /**
     * 每日优惠券
     */
    LinearLayout llDailyCoupon;

    /**
     * Status text of the first daily coupon. The grab button sends a request only when it equals
     * "马上抢", and the empty default makes clicks do nothing until a response arrives.
     */
    String status = "";
    /**
     * Kept in a field so that onFinish and onDestroy can reach the running timer.
     */
    private CountDownTimer countDownTimer;

    public static void to(Context context) {
        context.startActivity(new Intent(context, ChargingDiscountActivity.class));
    }

    @Override
    protected void initData() {
        mPresenter.getChaConponActDayConpon();//获取每日优惠券
        // Requested right after the daily coupon, because its callback relies on
        // isChargingDiscountEntityResBaseList, which only the daily coupon callback sets.
        mPresenter.getChaConponActBuyConpon();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("易停车优惠券", this, null);
        selectview.setSelected(true);
        tvRusPurchase.setOnClickListener(v -> {
            // Clicks are ignored for every other status, such as "未开始", "已领取" or "已抢光".
            if (!TextUtils.isEmpty(status) && "马上抢".equals(status)) {
                mPresenter.getChaConponActRobDayConpon();
            }
        });

        tvPurchaseCouponsRecord.setOnClickListener(v -> {
            TicketPurchaseRecordActivity.to(ChargingDiscountActivity.this);
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new ChargingDiscountPresenter(this, this, new ChargingDiscountModel());
    }


    @Override
    public void getChaConponActDayConpon(ResBaseList<ChargingDiscountEntity> resBaseList) {
        // Only the first entry feeds the header, and any further entries are ignored. An empty or
        // missing list hides the daily coupon block and clears the flag instead.
        if (resBaseList != null && resBaseList.data != null && resBaseList.data.size() > 0) {
            llDailyCoupon.setVisibility(View.VISIBLE);
            isChargingDiscountEntityResBaseList = true;
            //time
            tvTime.setText(!TextUtils.isEmpty(resBaseList.data.get(0).getTime()) ? resBaseList.data.get(0).getTime() + "点免费开抢" : "");
            //amount
            tvAmount.setText(!TextUtils.isEmpty(resBaseList.data.get(0).getAmount()) ? resBaseList.data.get(0).getAmount() : "");
            //content
            tvContent.setText(!TextUtils.isEmpty(resBaseList.data.get(0).getLimitamount()) ? "满" + resBaseList.data.get(0).getLimitamount() + "元可用" : "");
            //title
            title.setText(!TextUtils.isEmpty(resBaseList.data.get(0).getName()) ? resBaseList.data.get(0).getName() : "");
            //张数
            tvNum.setText(!TextUtils.isEmpty(resBaseList.data.get(0).getDaynumber()) ? resBaseList.data.get(0).getDaynumber() : "");
            //status
            status = !TextUtils.isEmpty(resBaseList.data.get(0).getStatusstr()) ? resBaseList.data.get(0).getStatusstr() : "";

            // Unlike status, the button text falls back to "马上抢" when no status is sent. status
            // then stays empty, so the selected state is left as it was and clicks do nothing.
            tvRusPurchase.setText(!TextUtils.isEmpty(resBaseList.data.get(0).getStatusstr()) ? resBaseList.data.get(0).getStatusstr() : "马上抢");
            // Only "马上抢" marks the button selected. Every other non-empty status clears it, and
            // only "未开始" also starts the timer.
            if (!TextUtils.isEmpty(status)) {
                if ("马上抢".equals(status)) {
                    tvRusPurchase.setSelected(true);
                } else if ("未开始".equals(status)) {
                    tvRusPurchase.setSelected(false);
                    if (!TextUtils.isEmpty(resBaseList.data.get(0).getTime())) {
                        Calendar calendar = Calendar.getInstance();
                        // Current time as H:M:S without zero padding, for example 9:5:3. It is
                        // parsed with the same pattern as the start time, so both dates fall on
                        // the same day and their difference is a pure time-of-day gap.
                        String systemTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        Date d1;
                        Date d2;
                        // If either parse fails, the exception is printed and no timer starts,
                        // which leaves the button text showing the status.
                        try {
                            // getTime is treated as a whole hour, so "10" becomes 10:00:00. A
                            // start hour that has already passed gives a negative diff.
                            d1 = sdf.parse(resBaseList.data.get(0).getTime() + ":00:00");
                            d2 = sdf.parse(systemTime);
                            long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
                            Boolean isSelect = false;
                            // With the start more than ten minutes away, for example start 10 and
                            // now 09:40:00, diff is 1200 s. That becomes 1200 - 600 = 600 s and is
                            // capped at 60 s, so the timer runs silently for 60000 ms and then
                            // reloads. The page polls like this until it is ten minutes out, and
                            // the last wait is shortened to land on that mark.
                            if (diff / 1000 > 600) {
                                isSelect = true;
                                diff = diff / 1000 - 600;
                                if (diff <= 60) {
                                    diff = diff * 1000;
                                } else {
                                    diff = (long) 60 * 1000;
                                }
                            } else if (diff / 1000 <= 600) {
                                isSelect = false;
                            } else {
                                isSelect = true;
                                diff = 0;
                            }
                            Boolean finalIsSelect = isSelect;
                            long finalDiff = diff;
                            countDownTimer = new CountDownTimer(diff, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (!finalIsSelect) {
                                        // Splits the remaining ms into days, hours, minutes and
                                        // seconds but shows only minutes and seconds. For example
                                        // 299500 ms gives 4 min and 59 s, shown as 04:59, and
                                        // within the ten-minute window days and hours stay zero.
                                        long days = millisUntilFinished / (1000 * 60 * 60 * 24); //天
                                        long hours = (millisUntilFinished / (1000 * 60 * 60)) - (days * 24);//小时
                                        long min = ((millisUntilFinished / (1000 * 60)) - (days * 24 * 60)) - (hours * 60);//分
                                        long s = (millisUntilFinished / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (min * 60);//秒

                                        String minute;
                                        String second;
                                        if (min < 10) {//如果分小于10，前面补0
                                            minute = "0" + min;
                                        } else {
                                            minute = min + "";
                                        }
                                        if (s < 10) {//如果秒小于10，前面补0
                                            second = "0" + s;
                                        } else {
                                            second = s + "";
                                        }
                                        tvRusPurchase.setText(minute + ":" + second);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    countDownTimer.cancel();
                                    // Once a countdown has run, the daily coupon is requested
                                    // again so the new status replaces it.
                                    if (finalDiff > 0) {
                                        mPresenter.getChaConponActDayConpon();
                                    }
                                }
                            };
                            countDownTimer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("已领取".equals(status)) {
                    tvRusPurchase.setSelected(false);
                } else if ("已抢光".equals(status)) {
                    tvRusPurchase.setSelected(false);
                } else {
                    tvRusPurchase.setSelected(false);
                }
            }
        } else {
            llDailyCoupon.setVisibility(View.GONE);
            isChargingDiscountEntityResBaseList = false;
        }
    }

    /**
     * Each time this is called, the daily coupon is reloaded without reading resBase, so the new
     * status and button state come from that reload.
     */
    @Override
    public void getChaConponActRobDayConpon(ResBase resBase) {
        /**
         * 抢购完重新获取每日优惠券
         */
        mPresenter.getChaConponActDayConpon();
    }


    @Override
    public void getChaConponActBuyConpon(ResBaseList<ChargingDiscountEntity> resBaseList) {
        // With a daily coupon shown, an empty buy list only swaps the list for the tip text. With
        // no daily coupon, llCouponNoData covers the empty case, and tvTishi and the list keep
        // whatever visibility they had.
        if (isChargingDiscountEntityResBaseList) {
            if (resBaseList.data.size() == 0) {
                tvTishi.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            } else {
                tvTishi.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
            }
        } else {
            if (resBaseList.data.size() == 0) {
                llCouponNoData.setVisibility(View.VISIBLE);
            } else {
                llCouponNoData.setVisibility(View.GONE);
            }
        }

        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false); //创建布局管理
        // A new layout manager and adapter are created for every response, so each response
        // replaces the whole list.
        mAdapter = new ChargingDiscountAdapter(resBaseList);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            // The adapter reports its position plus one, so subtracting one gets back the index
            // into data. For example, the first row reports 1 and opens entry 0.
            DiscountPurchaseCouponsActivity.to(this,mAdapter.mList.data.get(position - 1));
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending onFinish from calling the presenter after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_discount;
    }


    /**
     * Binds each ChargingDiscountEntity to an item_charging_discount row and forwards purchase
     * button clicks to the listener the activity sets.
     */
    public static class ChargingDiscountAdapter extends RecyclerView.Adapter<ViewHolder> {

        private ResBaseList<ChargingDiscountEntity> mList;
        private OnItemClickListener onItemClickListener;

        public interface OnItemClickListener {

            void onItemClick(View view, int position);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        ChargingDiscountAdapter(ResBaseList<ChargingDiscountEntity> mList) {
            this.mList = mList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_charging_discount, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Every row's selectview is marked selected.
            holder.setSelected(R.id.selectview, true);

            /**
             * 删除线
             */
            TextView tvscribingPrice = holder.getView(R.id.tv_scribing_price);
            // setFlags replaces the paint flags with strike-through plus anti-alias, so the
            // original price shows crossed out. Missing values below fall back to "0" for amounts,
            // "" for the name and "停车券" for the type.
            tvscribingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            //shouldamount
            tvscribingPrice.setText(!TextUtils.isEmpty(mList.data.get(position).getShouldamount()) ? mList.data.get(position).getShouldamount() : "0");
            //title
            holder.setText(R.id.title, !TextUtils.isEmpty(mList.data.get(position).getName()) ? mList.data.get(position).getName() : "");
            //amount
            holder.setText(R.id.tv_amount, !TextUtils.isEmpty(mList.data.get(position).getAmount()) ? mList.data.get(position).getAmount() : "0");
            //actualamount
            holder.setText(R.id.tv_actual_price, !TextUtils.isEmpty(mList.data.get(position).getActualamount()) ? mList.data.get(position).getActualamount() : "0");
            //typestr
            holder.setText(R.id.tv_content, !TextUtils.isEmpty(mList.data.get(position).getTypestr()) ? mList.data.get(position).getTypestr() : "停车券");

            // A new listener is attached on every bind. The position is read at click time with
            // getAdapterPosition and sent one higher, which the activity undoes.
            holder.getView(R.id.tv_rus_purchase).setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition() + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from data, so data must not be null once the adapter is
            // attached.
            return mList.data.size();
        }
    }


}
