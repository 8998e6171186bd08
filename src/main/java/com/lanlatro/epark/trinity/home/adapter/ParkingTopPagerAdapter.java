/*
 * Shows each order's parking time in the top ViewPager and keeps every inflated page in mViewList,
 * indexed by position. Later instantiateItem calls reuse the cached view and rebind it. Each
 * page's ViewHolder is stored as its view tag, which lets notifyTime find the time field of each
 * cached page and rewrite it from the order's current parktime without rebuilding the page.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;

public class ParkingTopPagerAdapter extends PagerAdapter {
 private List<ParkingOrderInfo> list;
    /**
     * A sparse cache whose index equals the page position; slots for positions not yet inflated
     * hold null.
     */
    private List<View> mViewList=new ArrayList<>();

    public ParkingTopPagerAdapter(List<ParkingOrderInfo> list) {
        this.list=list;
    }

    public ParkingOrderInfo getItem(int position) {
        return list != null && list.size() > position ? list.get(position) : null;
    }

    @Override
    public int getCount() {
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        Context context=container.getContext();
        // Reuses the cached view for this position when one exists, and rebinds it because the
        // order at that index may have changed.
        if (position <mViewList.size() && mViewList.get(position) != null) {
            view=mViewList.get(position);
            ViewHolder viewHolder= (ViewHolder) view.getTag();
            onBindViewHolder(context,viewHolder, getItem(position),position);
        }else {
            view=LayoutInflater.from(context).inflate(R.layout.trinity_page_home_parking_top,container,false);
            ViewHolder viewHolder=new ViewHolder(view,position);
            view.setTag(viewHolder);
            onBindViewHolder(context,viewHolder, getItem(position),position);
            // Pads with nulls so set() has a slot. For example, if position 2 is built first,
            // nulls are added at indices 0 to 2 and index 2 is then replaced with the view.
            while (mViewList.size() <= position) {
                mViewList.add(null);
            }
            mViewList.set(position, view);
        }
        container.addView(view);
        return view;
    }

    private void onBindViewHolder(Context context, ViewHolder viewHolder, ParkingOrderInfo info, int position) {
        if(info!=null){
            // Formats the absolute parktime, so -90 and 90 show the same text. For prepaid orders
            // the sign picks the label: negative means overtime, otherwise time remaining. All
            // other orders use the elapsed-time label.
            viewHolder.tvTime.setText(MathsUtil.formatTimeForSeconds(Math.abs(info.parktime)));
            if(info.isPrePaid()) {
                if (info.parktime < 0)
                    viewHolder.tvTimeLabel.setText("超时时长");
                else
                    viewHolder.tvTimeLabel.setText("剩余停车时长");
            }else
                viewHolder.tvTimeLabel.setText("已停时长");
        }else{
            viewHolder.tvTimeLabel.setVisibility(View.INVISIBLE);
            viewHolder.tvTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void notifyTime() {
        // Bounded by both the list size and the cache size, so cache entries past a shrunken list
        // are skipped.
        for (int i = 0; i < Math.min(getCount(), mViewList.size()); i++) {
            View view = mViewList.get(i);
            ParkingOrderInfo info=getItem(i);
            if(view==null||info==null)continue;
            ViewHolder viewHolder= (ViewHolder) view.getTag();
            if(viewHolder==null)continue;
            // Leaves the text unchanged for frozen orders and orders awaiting a supervisor. Only
            // the time text is refreshed here, never the label.
            if(!info.isFreezingTime()&&!info.isVerSupervisor())
                viewHolder.tvTime.setText(MathsUtil.formatTimeForSeconds(Math.abs(info.parktime)));
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private class ViewHolder {
        View view;
        TextView tvTime;
        TextView tvTimeLabel;
        int position;

        public ViewHolder(View view,int position) {
            this.position=position;
            this.view=view;
            tvTimeLabel = (TextView) view.findViewById(R.id.fast_park_time_label);
            tvTime= (TextView) view.findViewById(R.id.fast_park_time);
        }
    }
}
