/*
 * Pager adapter for the top cards, each showing parked time, plate and amount for one parking
 * order. Inflated page views are cached in mViewList by page position and rebound when reused.
 * notifyTime and notifyTimeStatus walk that cache to refresh the time text or the timing mode
 * without recreating pages. The isTiming flag switches each card between showing the time label
 * and showing the plate and amount.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;

public class FastParkLotTopPagerAdapter extends PagerAdapter {

    private List<ParkingLotOrderInfo> list;
    /**
     * true shows the time label and hides the plate and amount. It is read on every bind, so pages
     * created later follow the last notifyTimeStatus call.
     */
    private boolean isTiming;

    public FastParkLotTopPagerAdapter(List<ParkingLotOrderInfo> list) {
        this.list = list;
    }

    /**
     * Indexed by page position. Slots can be null for positions never created, and destroyItem
     * does not remove entries, so views stay cached for reuse.
     */
    private List<View> mViewList = new ArrayList<>();


    public ParkingLotOrderInfo getItem(int position) {
        return list != null && list.size() > position ? list.get(position) : null;
    }

    @Override
    public int getCount() {
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces recreation on notifyDataSetChanged. Recreated pages take their cached view from
        // mViewList and rebind it to the current data at that position.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in mViewList and is added again when the page returns.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view;
        // Reuse assumes the index in mViewList equals the page position. New views are stored at
        // their position index, which keeps this true in any creation order.
        if (position < mViewList.size() && mViewList.get(position) != null) {
            view = mViewList.get(position);

            ViewHolder holder = (ViewHolder) view.getTag();
            // A reused view is rebound, so changed order data at this position shows up.
            onBindViewHolder(context, holder, getItem(position), position);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.trinity_page_home_park_list_top, container, false);

            ViewHolder holder = new ViewHolder(view, position);
            view.setTag(holder);

            onBindViewHolder(context, holder, getItem(position), position);

            // Pads with nulls so set can place the view at its index; creating position 3 first in
            // an empty cache gives [null, null, null, view].
            while (mViewList.size() <= position) {
                mViewList.add(null);
            }
            mViewList.set(position, view);
        }

        container.addView(view);
        return view;
    }

    private void onBindViewHolder(Context context, ViewHolder holder, ParkingLotOrderInfo info, int position) {
        // Visibility follows the mode first. If info is null, all three views are then hidden
        // whatever the mode.
        holder.tvTimeLabel.setVisibility(isTiming ? View.VISIBLE : View.INVISIBLE);
        holder.tvCarPlate.setVisibility(isTiming ? View.INVISIBLE : View.VISIBLE);
        holder.tvAmount.setVisibility(isTiming ? View.INVISIBLE : View.VISIBLE);
        if (info != null) {
            holder.tvTime.setText(MathsUtil.formatTimeForSeconds(info.parktime));
            holder.tvCarPlate.setText(info.carnumber != null ? info.carnumber : "");
            // For a leave-countdown order the time is labelled as a countdown, and the amount is
            // replaced by the leave prompt.
            holder.tvTimeLabel.setText(info.isDrivingToLeave() ? "驶离倒计时" : "已停时长");
            if (info.isDrivingToLeave()) {
                holder.tvAmount.setText("请在规定时间内驶离当前车位");
            } else {
                holder.tvAmount.setText(info.isCard() ? "月卡畅行" : context.getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.payprice)));
            }
        } else {
            holder.tvTimeLabel.setVisibility(View.INVISIBLE);
            holder.tvCarPlate.setVisibility(View.INVISIBLE);
            holder.tvAmount.setVisibility(View.INVISIBLE);
        }
    }

    public void notifyTimeStatus(boolean isTiming) {
        this.isTiming = isTiming;
        // Only cached views within the list range are touched. Pages not yet created pick up the
        // mode from isTiming when first bound.
        int count = Math.min(getCount(), mViewList.size());

        for (int i = 0; i < count; i++) {
            View view = mViewList.get(i);
            ParkingLotOrderInfo info = getItem(i);
            if (view != null && info != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder != null) {
                    // Same visibility rule as onBindViewHolder. Rows whose info is null are
                    // skipped and keep everything hidden.
                    holder.tvTimeLabel.setVisibility(isTiming ? View.VISIBLE : View.INVISIBLE);
                    holder.tvCarPlate.setVisibility(isTiming ? View.INVISIBLE : View.VISIBLE);
                    holder.tvAmount.setVisibility(isTiming ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }
    }

    public void notifyTime() {
        // Rewrites only the time text from each order's current parktime; the labels and amounts
        // stay as bound.
        int count = Math.min(getCount(), mViewList.size());

        for (int i = 0; i < count; i++) {
            View view = mViewList.get(i);
            ParkingLotOrderInfo info = getItem(i);
            if (view != null && info != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder != null) {
                    holder.tvTime.setText(MathsUtil.formatTimeForSeconds(info.parktime));
                }
            }
        }
    }

    /**
     * Holds the four text views found once at inflation. It is stored as the page view's tag, so
     * reuse and the notify methods avoid repeated lookups.
     */
    private class ViewHolder {
        int position;
        View view;
        TextView tvTimeLabel;
        TextView tvTime;
        TextView tvCarPlate;
        TextView tvAmount;

        public ViewHolder(View view, int position) {
            this.position = position;
            this.view = view;

            tvTimeLabel = (TextView) view.findViewById(R.id.park_list_park_time_label);
            tvTime = (TextView) view.findViewById(R.id.park_list_park_time);
            tvCarPlate = (TextView) view.findViewById(R.id.park_list_car_plate);
            tvAmount = (TextView) view.findViewById(R.id.park_list_park_amount);
        }
    }
}
