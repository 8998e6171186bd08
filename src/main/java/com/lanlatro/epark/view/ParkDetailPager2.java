/*
 * Builds the popup card for one nearby map item and fills it either as a parking lot or as a
 * charging station, chosen by the item's systype. initView (or getRootView) inflates the layout
 * once and caches every widget, and initData and setListener read those cached fields, so one of
 * the first two must run before either of them. setViewShow both sets which widgets are visible
 * and tells initData which branch to fill, and it runs again on each detail click. The map and
 * navigation buttons take the start point from ParkNearViewFragment's current location and the end
 * point from the item's latitude and longitude strings.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.near.ui.activity.BerthRoadDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;

/**
 *ParkDetailPager2<br>
 * 停车场、充电桩弹框视图
 */
public abstract class ParkDetailPager2 {
    protected Activity mContext;
    private TextView parkName=null; //停车场名
    private ImageView parkDetailBtn; //停车场详情按钮
    protected TextView parkVacant, parkTotal, parkFirstCost;
    private TextView parkRelativeCost, parkHours  ; //价格标签、时间
    private TextView parkVacantLabel;
    /**
     * The item shown on the card. It is given to the constructor and read by every fill and click
     * path, and subclasses reach it through this protected field.
     */
    protected NearInfo nearInfo;  //模块对象
    private LinearLayout parkLookmap,parkNavegation; //查看地图、开始导航
    private View view;
    private RelativeLayout pop_charge_llay;
    private View pop_parckinfo_llay;
    private TextView tv_ralative_vacant;  //余位标签
    private TextView tv_park_vacant;  //余位
    private TextView tv_relative_price;  //价格标签
    private TextView tv_park_firstcost;  //价格
    private TextView tv_charge_count , tv_charge_allcount; //充电剩余、总个数
    private TextView tv_charger_address; //地址、名称、距离
    private TextView tv_charge_name;
    private TextView tv_park_distance;
    private TextView tv_charger_distance;
    private final int PARKING = 1;
    private final int RAOD = 2;

    /**
     * Only stores the arguments; no view exists until initView runs.
     */
    public ParkDetailPager2(Activity activity,NearInfo nearInfo) {
        this.mContext = activity;
        this.nearInfo = nearInfo;
    }

    /**
     * Position handed in through setNumber; this class only returns it through getNumber.
     */
    private int mNumber;
    private ImageView mApprove;

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int position) {
        this.mNumber = position;
    }

    /**
     * 标题, 文本, 图片, 详情按钮
     */
    protected View initView() {
        // The layout is inflated only on the first call. Later calls return the cached view
        // without looking up the widgets again.
        if (null==view) {
            view = View.inflate(mContext, R.layout.pop_parkinfo_view_new2, null);
            parkName = (TextView) view.findViewById(R.id.tv_park_name);
            // 停车场详情按钮
            parkDetailBtn = (ImageView) view.findViewById(R.id.iv_park_detail);
            parkVacant = (TextView) view.findViewById(R.id.tv_park_vacant);
            parkTotal = (TextView) view.findViewById(R.id.tv_park_total);
            parkVacantLabel = (TextView) view.findViewById(R.id.tv_ralative_vacant);

            parkFirstCost = (TextView) view.findViewById(R.id.tv_park_firstcost);
            parkRelativeCost = (TextView) view.findViewById(R.id.tv_relative_price);
            parkHours = (TextView) view.findViewById(R.id.tv_relative_hours);
            //菜单整合
            tv_ralative_vacant = (TextView) view.findViewById(R.id.tv_ralative_vacant);
            tv_park_vacant = (TextView) view.findViewById(R.id.tv_park_vacant);
            tv_relative_price = (TextView) view.findViewById(R.id.tv_relative_price);
            tv_park_firstcost = (TextView) view.findViewById(R.id.tv_park_firstcost);
            tv_park_distance = (TextView) view.findViewById(R.id.tv_park_distance);
            //pop充电桩弹框
            tv_charge_count = (TextView)view. findViewById(R.id.tv_charge_count);
            tv_charge_allcount = (TextView)view. findViewById(R.id.tv_charge_allcount);
            tv_charger_address = (TextView)view. findViewById(R.id.tv_charger_address);
            tv_charge_name = (TextView)view. findViewById(R.id.tv_charge_name);
            tv_charger_distance = (TextView)view. findViewById(R.id.tv_charge_distance);
            parkLookmap = (LinearLayout) view.findViewById(R.id.ll_benth_delookmap);
            parkNavegation = (LinearLayout) view.findViewById(R.id.ll_benth_destartnavegation);
            pop_parckinfo_llay = view. findViewById(R.id.pop_parckinfo_llay);
            pop_charge_llay = (RelativeLayout)view.findViewById(R.id.pop_charge_llay);
        }
        return view;
    }

	//UI页面数据更新

    public void initData() {
    	// setViewShow returns true for systype 1 and 2. Systype 3 and any other value fill the
    	// charging layout.
    	if(setViewShow()){
			setParking();
   		}else{
			setCharging();
   		}

    }

    /**
     * 设置充电桩数据信息
     */
    private void setCharging(){
    	String name = nearInfo.getName();
 		// A null or empty name leaves the label's previous text. A name over 13 characters keeps
 		// its first 13 and gets "...", so a 20-character name shows as 13 characters plus "...".
 		if(!TextUtils.isEmpty(name)){
 			if(name.length() >13){
 				name = name.substring(0, 13);
 				tv_charge_name.setText(name + "...");
 			}else {
				tv_charge_name.setText(name);
 			}
 		}

		String distance = nearInfo.getDistanceString();
		tv_charger_distance.setText(distance);

		tv_charge_count.setText(nearInfo.getRest());
		tv_charge_allcount.setText(nearInfo.getTotal());

        // Clears parkTotal; the charging counts were already written to their own labels above.
        setVacantAndTotal();

        //充电桩不显示收费标准，直接删除
        View viewById = view.findViewById(R.id.view_empty);
        viewById.setVisibility(View.GONE);
        LinearLayout.MarginLayoutParams layoutParams = (LinearLayout.MarginLayoutParams) parkName.getLayoutParams();

        layoutParams.topMargin = DataFormatUtil.setDip2px(mContext,2);
        parkName.setLayoutParams(layoutParams);
    }
    /**
     * 设置停车场信息
     */
    private void setParking(){

		String name = nearInfo.getName();
		if(!TextUtils.isEmpty(name)){
			if(name.length() >13){
				name = name.substring(0, 13);
				parkName.setText(name + "...");
			}else {
				parkName.setText(name);
			}
		}
		String distance = nearInfo.getDistanceString();
		tv_park_distance.setText(distance);

        setVacantAndTotal();

		// An empty total hides the fee area. Otherwise parkFirstCost shows the total string, and
		// both branches below put the rest string into parkVacant; they differ only in the flag
		// passed to showVacantTips.
		if(!TextUtils.isEmpty(nearInfo.getTotal())){
			parkFirstCost.setText(nearInfo.getTotal());
            if (nearInfo.getSystype()==1){
                String rest = nearInfo.getRest();
                parkVacant.setText(rest);
                showVacantTips(true);
            }else{
                parkVacant.setText(nearInfo.getRest());
                showVacantTips(false);
            }
            // Hook for subclasses; it is called only when the total is non-empty.
            setVacantTotalData();
			parkHours.setVisibility(View.GONE);
		}else{
			parkFirstCost.setVisibility(View.GONE);
			parkRelativeCost.setVisibility(View.GONE);
			parkHours.setVisibility(View.GONE);
			showVacantTips(false);
        }

        // isShown is true only when the view and all its ancestors are visible and it is attached
        // to a window, so a card that is not yet on screen also takes the branch below.
        boolean isShowVacant = parkRelativeCost.isShown() || parkVacantLabel.isShown();
        if (!isShowVacant){
            View viewById = view.findViewById(R.id.view_empty);
            viewById.setVisibility(View.GONE);
            LinearLayout.MarginLayoutParams layoutParams = (LinearLayout.MarginLayoutParams) parkName.getLayoutParams();

            // When neither the price label nor the vacancy label is shown, the spacer is removed
            // and the name is moved down 37dp instead.
            layoutParams.topMargin = DataFormatUtil.setDip2px(mContext,37);
            parkName.setLayoutParams(layoutParams);
        }
    }

    private void showVacantTips(boolean isSum){
    }

    /**
     * 设置停车场余位和总位数据（相对停车场中的余位显示）
     */
    protected void setVacantTotalData(){}

    /**
     * 设置充电桩、停车场是否显示
     */
    private boolean setViewShow(){
    	// Systype 1 forces the vacancy label and value visible, while systype 2 leaves them as
    	// they were; both show the parking widgets and return true. Systype 3 shows the charging
    	// block, hides the parking widgets and returns false. Any other value changes nothing and
    	// returns false.
    	int  systype = nearInfo.getSystype();
    	switch (systype) {
		case 1://停车场
			tv_park_vacant.setVisibility(View.VISIBLE);
			tv_ralative_vacant.setVisibility(View.VISIBLE);
			setVisi();
			return true;
		case 2: //停车场
			setVisi();
			return true;
		case 3://充电桩
			pop_charge_llay.setVisibility(View.VISIBLE);
			parkName.setVisibility(View.GONE);
			tv_ralative_vacant.setVisibility(View.GONE);
			tv_park_vacant.setVisibility(View.GONE);
			tv_relative_price.setVisibility(View.GONE);
			tv_park_firstcost.setVisibility(View.GONE);
			tv_park_distance.setVisibility(View.GONE);
			return false;
		default:
			return false;
		}
    }

	/**
	 * 设置可见
	 */
	private void setVisi(){
		// Hides the charging block and shows the parking name, price and distance widgets.
		pop_charge_llay.setVisibility(View.GONE);
		parkName.setVisibility(View.VISIBLE);
		tv_relative_price.setVisibility(View.VISIBLE);
		tv_park_firstcost.setVisibility(View.VISIBLE);
		tv_park_distance.setVisibility(View.VISIBLE);
	}

    /**
     * 设置余位和总位数据
     */
    private void setVacantAndTotal(){
				// Only clears the total label; no vacancy figure is set here.
				parkTotal.setText("");
    }


    /**
     * 设置监听
     * 停车场详情页
     */
    public void setListener() {

        //弹框停、车、桩 详情
        parkDetailBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				// Detail clicks act only for parking types, because setViewShow returns false for
				// systype 3 and other values. The call also reapplies the visibility rules.
				if(setViewShow()){
					startDetailInfo();
				}
			}
		});
        pop_parckinfo_llay.setOnClickListener(new View.OnClickListener() {
    			
			@Override
			public void onClick(final View view) {
				if(setViewShow()){
					startDetailInfo();
				}
			}
		});
       //查看地图
        parkLookmap.setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
                GpointInfo startPoint = new GpointInfo();
                // Reads the shared current location from ParkNearViewFragment at click time, not
                // when the card was built.
                startPoint.mLat1 = ParkNearViewFragment.getLocationData().latitude;
                startPoint.mLon1 = ParkNearViewFragment.getLocationData().longitude;
                GpointInfo endPoint = new GpointInfo();
                // Double.parseDouble throws NumberFormatException for a non-numeric coordinate
                // string and NullPointerException for a null one.
                endPoint.mLat1 = Double.parseDouble(nearInfo.getLatitude());
                endPoint.mLon1 = Double.parseDouble(nearInfo.getLongitude());
                MapViewActivity.to(mContext, startPoint, endPoint);
			}
		});
        //开始导航
        parkNavegation.setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
				//导航
                startNavi();
			}
		});
    }
	
	/**
	 * Opens navigation through MapUtil from the current location to the item. It parses the
	 * coordinates the same way as the map button, so the same exceptions apply.
	 */
	public void startNavi(){
		LatLng startPoint = new LatLng( ParkNearViewFragment.getLocationData().latitude,  ParkNearViewFragment.getLocationData().longitude);
		LatLng endPoint = new LatLng(Double.parseDouble(nearInfo.getLatitude()),Double.parseDouble(nearInfo.getLongitude()));
		MapUtil.openNavigation(startPoint,endPoint,"从这里开始","到这里结束",mContext);
	}

    private void startDetailInfo(){
        Intent intent;
        // Reached only after setViewShow returned true, so the else branch serves systype 2.
        // Putting the item into the intent requires NearInfo to be Serializable or Parcelable.
        if(nearInfo.getSystype()==1){
            intent = new Intent(mContext, ParkBerthDetailActivitySub.class);
        } else {
            intent = new Intent(mContext, BerthRoadDetailsActivitySub.class);
        }
        //将当前选中的信息传递给详情页面
        intent.putExtra("data", nearInfo);
        mContext.startActivity(intent);
    }


	/**
	 * Same as initView: inflates on the first call and returns the cached card afterwards.
	 */
	public View getRootView() {
        return initView();
    }

}
