/*
 * Extends the bottom parking pager with berth and plate correction controls and a correction tip,
 * using its own layout. After the base binding, the two modify views are shown only when the
 * order's allowCorrect is "1", and each is tagged with the order object itself. onClick sends the
 * two modify ids to their own listeners and passes any other id to the base class, which handles
 * the pay button by its position tag.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;

import java.util.List;

public class ParkingBottomPagerAdapterSub extends ParkingBottomPagerAdapter {
    private OnModifyBerthListener mOnModifyBerthListener;
    private OnModifyPlateListener mOnModifyPlateListener;

    public ParkingBottomPagerAdapterSub(List<ParkingOrderInfo> list) {
        super(list);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.jdz_trinity_page_home_parking_bottom;
    }
    @Override
    public void handleView(Context context, View view, ParkingOrderInfo info, int position) {
        super.handleView(context, view, info, position);
        View berthNoModify = view.findViewById(R.id.fast_park_berth_no_modify);
        // Each extra control is looked up and null-checked, so the layout may leave any of them
        // out.
        if(berthNoModify!=null){
            // "1".equals is null-safe: a null or any other value hides the control. INVISIBLE
            // keeps its space in the layout, unlike GONE.
            if("1".equals(info.allowCorrect))
            {
                // Tags the order object instead of a position, so the click handler gets the order
                // directly. The base onClick would reject this tag because it is not an Integer,
                // which is why these ids are routed before delegating.
                berthNoModify.setTag(info);
                berthNoModify.setOnClickListener(this);
                berthNoModify.setVisibility(View.VISIBLE);
            }else {
                berthNoModify.setOnClickListener(null);
                berthNoModify.setVisibility(View.INVISIBLE);
            }
        }
        View fastParkCarPlateModify=view.findViewById(R.id.fast_park_car_plate_modify);
        if(fastParkCarPlateModify!=null){
            if("1".equals(info.allowCorrect))
            {
                fastParkCarPlateModify.setTag(info);
                fastParkCarPlateModify.setOnClickListener(this);
                fastParkCarPlateModify.setVisibility(View.VISIBLE);
            }else {
                fastParkCarPlateModify.setOnClickListener(null);
                fastParkCarPlateModify.setVisibility(View.INVISIBLE);
            }
        }
        View fastParkTips=view.findViewById(R.id.fast_park_tips);
        // The instanceof check also fails for a missing view, so no separate null check is needed.
        if(fastParkTips instanceof TextView){
            // A null or empty tip hides the view, so a reused layout never shows an empty tip
            // area.
            if(info.correctBerthTip!=null&&!info.correctBerthTip.isEmpty()) {
                ((TextView) fastParkTips).setText(info.correctBerthTip);
                fastParkTips.setVisibility(View.VISIBLE);
            } else{
                fastParkTips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The modify ids are handled only here; without the default branch, taps on the pay button
        // would no longer reach the base listener.
        switch (v.getId()) {
            case R.id.fast_park_berth_no_modify: {
                if (mOnModifyBerthListener != null) {
                    Object tag = v.getTag();
                    if(tag instanceof ParkingOrderInfo)
                    mOnModifyBerthListener.onModifyBerth((ParkingOrderInfo) tag);
                }
                break;}
            case R.id.fast_park_car_plate_modify: {
                if (mOnModifyPlateListener != null) {
                    Object tag = v.getTag();
                    if(tag instanceof ParkingOrderInfo)
                        mOnModifyPlateListener.onModifyPlate((ParkingOrderInfo) tag);
                }
                break;}
            default:
                // Delegates to the base handler, which resolves the pay button's Integer position
                // tag.
                super.onClick(v);
        }
    }
    public void setOnModifyBerthListener(OnModifyBerthListener mOnModifyBerthListener){
        this.mOnModifyBerthListener=mOnModifyBerthListener;
    }
    public void setOnModifyPlateListener(OnModifyPlateListener mOnModifyPlateListener){
        this.mOnModifyPlateListener=mOnModifyPlateListener;
    }

    public interface OnModifyBerthListener {
        void onModifyBerth(ParkingOrderInfo data);
    }

    public interface OnModifyPlateListener {
        void onModifyPlate(ParkingOrderInfo data);
    }
}
