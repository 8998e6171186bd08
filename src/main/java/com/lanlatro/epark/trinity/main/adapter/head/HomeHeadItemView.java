/*
 * Shows the home header row with three entry buttons: road parking, parking lot and charging.
 * Configurator feature flags show or hide each button, and a small view inside each appears only
 * when HomePresenter reports that feature. Clicks become a type string that is passed to
 * mOnHeadItemClickListener. The three inner views are kept from the latest bind; convert calls
 * startAnimator when any of them is visible and stopAnimator otherwise, and onAnimationUpdate
 * spins the visible ones.
 */
package com.lanlatro.epark.trinity.main.adapter.head;

import android.animation.ValueAnimator;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeHeadItemView extends ItemViewGridDelegate<ItemConfigure> implements
        View.OnClickListener,ValueAnimator.AnimatorUpdateListener,Subclass.Mark
{
    /**
     * When null, onClick ignores every tap.
     */
    public HomeAdapter.OnHeadItemClickListener mOnHeadItemClickListener;

    /**
     * Set on each convert and read by onAnimationUpdate, which null-checks them because no bind
     * may have happened yet.
     */
    private View mParkIV;
    private View mParkLotIV;
    private View mChargeIV;

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Only the TYPE_NONE header; the TYPE_PARK_ROAD header is handled by
        // HomeHeadItemViewForRoad.
        return "ITEM_HOME_HEAD".equals(item.getFlag())
                && "TYPE_NONE".equals(item.getType());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_head;
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int itemCount, int spanCount) {
        return item.getSpanSize()>0 ? item.getSpanSize() : spanCount;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        // The divider below the row shows only when the item asks for a separation.
        holder.setVisible(R.id.item_divider_space,item.isSeparateDown() ? View.VISIBLE : View.GONE);

        //停车功能入口
        holder.setVisible(R.id.item_home_head_fast_park, Configurator.trinity().isSupportRoadParking()?View.VISIBLE : View.GONE);
        //停车场功能入口
        holder.setVisible(R.id.item_home_head_park_lot, Configurator.trinity().isSupportParkingLot() ? View.VISIBLE : View.GONE);
        //闪充功能入口
        holder.setVisible(R.id.item_home_head_fast_charge, Configurator.trinity().isSupportCharging()?View.VISIBLE : View.GONE);

        // One listener serves all three entries; onClick tells them apart by view id.
        holder.setOnClickListener(R.id.item_home_head_fast_park,this);
        holder.setOnClickListener(R.id.item_home_head_fast_charge,this);
        holder.setOnClickListener(R.id.item_home_head_park_lot,this);

        mParkIV = holder.getView(R.id.item_home_head_fast_park_iv);
        mParkLotIV = holder.getView(R.id.item_home_head_park_lot_iv);
        mChargeIV = holder.getView(R.id.item_home_head_fast_charge_iv);

        // Reset to GONE first because holder views are recycled; each is then shown again only if
        // its HomePresenter check passes.
        mParkIV.setVisibility(View.GONE);
        mParkLotIV.setVisibility(View.GONE);
        mChargeIV.setVisibility(View.GONE);

        if (HomePresenter.hasRoadParking()) {
            mParkIV.setVisibility(View.VISIBLE);
        }
        if (HomePresenter.hasParkingLot()) {
            mParkLotIV.setVisibility(View.VISIBLE);
        }
        if (HomePresenter.hasCharging()) {
            mChargeIV.setVisibility(View.VISIBLE);
        }
        // Reads back the visibilities just set, so the animator runs when at least one of the
        // three views is shown.
        if(mParkIV.getVisibility()==View.VISIBLE || mParkLotIV.getVisibility()==View.VISIBLE || mChargeIV.getVisibility()==View.VISIBLE) {
            startAnimator();
        }else{
            stopAnimator(); //全部都禁用
        }
    }


    public void startAnimator(){

    }

    public void stopAnimator(){

    }


    public void setOnHeadItemClickListener(HomeAdapter.OnHeadItemClickListener listener){
        this.mOnHeadItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if(mOnHeadItemClickListener!=null){
            // Each entry id maps to its type string; other ids fall through and do nothing.
            switch (v.getId()){
                case R.id.item_home_head_fast_park:
                    mOnHeadItemClickListener.onHeadItemClick(v, "TYPE_PARK_ROAD");
                    break;
                case R.id.item_home_head_fast_charge:
                    mOnHeadItemClickListener.onHeadItemClick(v,"TYPE_PARK_CHARGE");
                    break;
                case R.id.item_home_head_park_lot:
                    mOnHeadItemClickListener.onHeadItemClick(v, "TYPE_PARKING_LOT");
                    break;
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if(mParkIV!=null && mParkIV.getVisibility()==View.VISIBLE){
            // Adds 5 degrees per update and wraps past 360, e.g. 358 becomes 363, which is stored
            // as 3.
            float rotation = mParkIV.getRotation()+5.0f;
            mParkIV.setRotation(rotation > 360 ? rotation - 360 : rotation);
        }
        if(mParkLotIV!=null && mParkLotIV.getVisibility()==View.VISIBLE){
            float rotation = mParkLotIV.getRotation()+5.0f;
            mParkLotIV.setRotation(rotation > 360 ? rotation - 360 : rotation);
        }
        if(mChargeIV!=null && mChargeIV.getVisibility()==View.VISIBLE){
            float rotation = mChargeIV.getRotation()+5.0f;
            mChargeIV.setRotation(rotation > 360 ? rotation - 360 : rotation);
        }
    }
}
