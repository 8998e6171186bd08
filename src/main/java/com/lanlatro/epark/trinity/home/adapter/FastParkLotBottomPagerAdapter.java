/*
 * Pager adapter for the bottom cards of the parking order pager. Each page inflates a card with
 * the plate, amount, lot name, a lock switch and an auto-pay switch. Pages are inflated fresh
 * every time, and POSITION_NONE makes notifyDataSetChanged rebuild them all. Switch changes come
 * back to this class, which reads the page position from the switch tag and forwards it, with the
 * switch, to the listener set through setOnSwitchStateChangeListener.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.trinity.widget.SwitchView;
import com.lanlatro.epark.util.MathsUtil;

import java.io.Serializable;
import java.util.List;

public class FastParkLotBottomPagerAdapter extends PagerAdapter implements SwitchView.OnSwitchStateChangeListener, Serializable {

    List<ParkingLotOrderInfo> mList;
    Activity mActivity;

    public FastParkLotBottomPagerAdapter(Activity activity, List<ParkingLotOrderInfo> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public ParkingLotOrderInfo getItem(int position) {
        // Returns null when the list is null or the position is at or past the end. A negative
        // position would throw from List.get.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // ViewPager destroys and recreates every page on notifyDataSetChanged, so tags and texts
        // are always rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.trinity_page_home_park_list_bottom, container, false);

        container.addView(view);

        TextView tvCarPlate = (TextView) view.findViewById(R.id.park_list_car_plate);
        TextView tvParkAmount = (TextView) view.findViewById(R.id.park_list_park_amount);
        TextView tvAddress = (TextView) view.findViewById(R.id.park_list_address);
        SwitchView viewLockSwitch = (SwitchView) view.findViewById(R.id.park_list_lock_switch);
        SwitchView viewPaySwitch = (SwitchView) view.findViewById(R.id.park_list_pay_switch);

        ParkingLotOrderInfo info = getItem(position);
        if (info != null) {
            tvCarPlate.setText(info.carnumber != null ? info.carnumber : "");//车牌
            // A monthly card order shows fixed text instead of a price. Otherwise payprice is
            // formatted into the rmb_zh string resource.
            tvParkAmount.setText(info.isCard() ? "月卡畅行" : context.getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.payprice)));//金额
            tvAddress.setText(info.ploname != null ? info.ploname : "");//停车场
            viewLockSwitch.setOn("1".equals(info.orderlock));//是否锁车
            // The auto-pay switch reflects one app-wide setting, so every page shows the same
            // state.
            viewPaySwitch.setOn(1 == ConfigInfo.getAutoPay(context));//是否自动支付

            //记录每个元素的位置
            viewLockSwitch.setTag(position);
            viewPaySwitch.setTag(position);
            //监听
            viewLockSwitch.setOnSwitchStateChangeListener(this);
            // This adapter receives changes from both switches, and the outer listener tells them
            // apart only by the SwitchView passed on.
            viewPaySwitch.setOnSwitchStateChangeListener(this);
        } else {
            //不可见
            tvCarPlate.setVisibility(View.INVISIBLE);
            tvParkAmount.setVisibility(View.INVISIBLE);
            tvAddress.setVisibility(View.INVISIBLE);
            viewLockSwitch.setVisibility(View.INVISIBLE);
            viewPaySwitch.setVisibility(View.INVISIBLE);

            //取消监听
            viewLockSwitch.setOnSwitchStateChangeListener(null);
            // A page without data gets no tag, so clearing its listeners keeps onSwitchStateChange
            // from reading a missing tag.
            viewPaySwitch.setOnSwitchStateChangeListener(null);
        }

        LinearLayout liner = (LinearLayout) view.findViewById(R.id.tv_liner);
        if (liner != null) {
            if (TextUtils.equals("zhenjiang", "jingdezhen")) {
                liner.setVisibility(View.GONE);
            } else {
                liner.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem; nothing is cached, so the next visit inflates
        // again.
        container.removeView((View) object);
    }

    private FastParkLotBottomPagerAdapter.OnSwitchStateChangeListener mOnSwitchStateChangeListener;

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(SwitchView view, boolean value, int positionList);
    }

    public void setOnSwitchStateChangeListener(FastParkLotBottomPagerAdapter.OnSwitchStateChangeListener onSwitchStateChangeListener) {
        mOnSwitchStateChangeListener = onSwitchStateChangeListener;
    }

    @Override
    public void onSwitchStateChange(SwitchView view, boolean value) {
        if (mOnSwitchStateChangeListener != null) {
            //获取tag的位置
            int position = (Integer) view.getTag();
            mOnSwitchStateChangeListener.onSwitchStateChange(view, value, position);
        }
    }
}
