/*
 * Builds one page per parking order for the bottom ViewPager. Each call to instantiateItem
 * inflates the layout from getLayoutRes and fills it through handleView. handleView shows the paid
 * or payable amount, picks the action button's text and visibility from the order's prepaid,
 * postpaid and supervisor state, and hides the plate and address rows when their data is empty.
 * The action button carries its page position as a tag, and onClick looks the order up again with
 * getItem before handing it to the registered listener. Subclasses can swap the layout and extend
 * handleView and onClick.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

import java.util.List;

public class ParkingBottomPagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Kept by reference as passed in; a null list is treated as empty by getCount and getItem.
     */
    private List<ParkingOrderInfo> list;
    private OnParkingPayClickListener mOnParkingPayClickListener;

    public ParkingBottomPagerAdapter(List<ParkingOrderInfo> list) {
        this.list=list;
    }

    public ParkingOrderInfo getItem(int position) {
        // Returns null at or past the end, so a tap on a page whose position no longer exists is
        // dropped in onClick.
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
        Context context=container.getContext();
        // Inflates without attaching, then adds the view explicitly, so the same View object is
        // the page key that isViewFromObject compares and destroyItem removes.
        View view=LayoutInflater.from(context).inflate(getLayoutRes(),container,false);
        container.addView(view);
        handleView(context,view,getItem(position),position);
        return view;
    }

    public void handleView(Context context,View view,ParkingOrderInfo info,int position){
        TextView btn=view.findViewById(R.id.fast_park_btn);
        // The tag holds the position rather than the order, so onClick resolves whatever order is
        // at that index when the tap happens. The button starts GONE and only the branches below
        // make it visible.
        btn.setTag(position);
        btn.setOnClickListener(this);
        btn.setVisibility(View.GONE);

        TextView amountLabel=view.findViewById(R.id.fast_park_amount_label);
        TextView amount=view.findViewById(R.id.fast_park_amount);
        TextView discountRate=view.findViewById(R.id.fast_park_discount_rate);
        TextView startTime=view.findViewById(R.id.fast_park_start_time);
        TextView berthNo=view.findViewById(R.id.fast_park_berth_no);
        TextView carType=view.findViewById(R.id.fast_park_car_type);
        View carPlateLayout=view.findViewById(R.id.fast_park_car_plate_layout);
        View carPlateLayoutDivider=view.findViewById(R.id.fast_park_car_plate_divider);
        TextView carPlate=view.findViewById(R.id.fast_park_car_plate);
        View addressLayout=view.findViewById(R.id.fast_park_address_layout);
        View addressDivider=view.findViewById(R.id.fast_park_address_divider);
        TextView address=view.findViewById(R.id.fast_park_address);

        // A prepaid order shows what was actually paid (actualpay). Any other order shows what is
        // owed (payprice). Both are formatted into the rmb_zh string resource.
        if(info.isPrePaid())
        {
            amountLabel.setText("已付金额");
            amount.setText(context.getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(info.actualpay)));
        }else{
            amountLabel.setText("应付金额");
            amount.setText(context.getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(info.payprice)));
        }

        discountRate.setVisibility(View.GONE);

        // Prepaid orders get the renewal button. Postpaid orders awaiting a supervisor get a
        // visible but inert button. Postpaid orders get the pay button only when the global
        // configurator enables contribution and the order allows it. Every other case leaves the
        // button GONE.
        if(info.isPrePaid())
        {
            btn.setText("续费");
            btn.setVisibility(View.VISIBLE);
        }else if(info.isPostPaid()){
            if(info.isVerSupervisor()){
                // Removing the listener makes this state display-only, so the button cannot start
                // a payment while supervisor confirmation is pending.
                btn.setOnClickListener(null);
                btn.setText("等待监管员确认");
                btn.setVisibility(View.VISIBLE);
            } else if(Configurator.support().isNeedContribute() && info.isCanContribute()){
                btn.setText("去缴费");
                btn.setVisibility(View.VISIBLE);
            }
        }
        startTime.setText(DateDeserializer.longDateToStr3(info.intime));
        berthNo.setText(info.berthcode!=null?info.berthcode:"");
        carType.setText(info.getVehicleTypeStr());
        // The plate row and its divider are shown or hidden together, so no divider is left
        // without its row.
        if(!TextUtils.isEmpty(info.carnumber))
        {
            carPlate.setText(info.carnumber);
            carPlateLayout.setVisibility(View.VISIBLE);
            carPlateLayoutDivider.setVisibility(View.VISIBLE);
        }else {
            carPlateLayout.setVisibility(View.GONE);
            carPlateLayoutDivider.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(info.sectionname))
        {
            address.setText(info.sectionname);
            addressLayout.setVisibility(View.VISIBLE);
            addressDivider.setVisibility(View.VISIBLE);
        }else {
            addressLayout.setVisibility(View.GONE);
            addressDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void onClick(View v) {
        // Each guard returns quietly: with no listener, with a tag that is not an Integer, with a
        // negative position, or with a position that getItem no longer maps to an order.
        if(mOnParkingPayClickListener==null)return;
        Object tag=v.getTag();
        if(tag==null||!(tag instanceof Integer))return;
        int position=(Integer)tag;
        if(position<0)return;
        ParkingOrderInfo orderInfo=getItem(position);
        if(orderInfo==null)return;
        // Switches on the view id because a subclass can route other clickable views here through
        // super.onClick.
        switch (v.getId()) {
            case R.id.fast_park_btn:
                mOnParkingPayClickListener.onParkingPayClick(orderInfo);
                break;
        }
    }

    public void setOnParkingPayClickListener(OnParkingPayClickListener mOnParkingPayClickListener){
        this.mOnParkingPayClickListener=mOnParkingPayClickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, so changed order data is always rebound.
        return POSITION_NONE;
    }

    /**
     * Hook for subclasses; the inflated layout must contain every id that handleView looks up.
     */
    public int getLayoutRes(){
        return R.layout.trinity_page_home_parking_bottom;
    }

    public interface OnParkingPayClickListener{
        void onParkingPayClick(ParkingOrderInfo data);
    }
}
