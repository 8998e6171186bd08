package com.lanlatro.epark.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.util.MapUtil;

import java.util.List;

/**
 * List adapter for nearby parking entries. It keeps the caller's list reference rather than a
 * copy, so later changes to that list appear after notifyDataSetChanged.
 */
public class NearParkAdapter extends BaseAdapter{
    private Context mContext;
    private List<NearInfo> mNearInfoList;


    public NearParkAdapter(Context context, List<NearInfo> list){
        mContext = context;
        mNearInfoList = list;

    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        if (mNearInfoList == null){
            return  0;
        }
        return mNearInfoList.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */

    @Override
    public Object getItem(int position) {
        if (mNearInfoList == null){
            return  null;
        }
        return mNearInfoList.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with an entry when the list changes.
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @return A View corresponding to the data at the specified position.
     */

    //区分显示
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and has its child views looked up. A recycled row reuses
        // the holder stored in its tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_near_park,null);
            viewHolder.mIconIv = (ImageView) convertView.findViewById(R.id.iv_near_park_image);
            viewHolder.mAddNameTv = (TextView) convertView.findViewById(R.id.tv_near_park_name);
            viewHolder.mAddDetailTv = (TextView) convertView.findViewById(R.id.tv_near_park_address);
            viewHolder.mEmptyCountTv = (TextView) convertView.findViewById(R.id.tv_near_park_empty);
            viewHolder.mEmptyCountTvTips = (TextView) convertView.findViewById(R.id.tv_near_park_empty_state);

            viewHolder.totalstate = (TextView) convertView.findViewById(R.id.tv_near_parking_total_state);
            viewHolder.totalnum = (TextView) convertView.findViewById(R.id.tv_near_parking_total);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This is only reached for positions below getCount, which is zero for a null list.
        final NearInfo nearInfo = mNearInfoList.get(position);

        viewHolder.mAddNameTv.setText(nearInfo.getName() != null?nearInfo.getName():"");
        String address = nearInfo.getAddress() != null?nearInfo.getAddress():"";
        String distanceString = nearInfo.getDistanceString();
        // Address and distance are separated by four spaces. With no address, only the distance is
        // shown.
        viewHolder.mAddDetailTv.setText(!TextUtils.isEmpty(address)? address+"    "+distanceString :distanceString);
        onHandleForType(viewHolder,nearInfo,position);
        viewHolder.mEmptyCountTv.setText(nearInfo.getRest());
        // Each badge is set visible or gone on every bind, because a recycled row may still show
        // an earlier entry's badge. mantype "1", "2" or "3" shows one badge; any other value hides
        // all three.
        if ("1".equals(nearInfo.mantype)){
           convertView.findViewById(R.id.ziyin).setVisibility(View.VISIBLE);
        }else{
            convertView.findViewById(R.id.ziyin).setVisibility(View.GONE);
        }
        if ("2".equals(nearInfo.mantype)){
            convertView.findViewById(R.id.daili).setVisibility(View.VISIBLE);
        }else{
            convertView.findViewById(R.id.daili).setVisibility(View.GONE);
        }
        if ("3".equals(nearInfo.mantype)){
            convertView.findViewById(R.id.renfang).setVisibility(View.VISIBLE);
        }else{
            convertView.findViewById(R.id.renfang).setVisibility(View.GONE);
        }

        // A new listener is set on every bind so it captures this row's entry, not the entry a
        // recycled view held before.
        convertView.findViewById(R.id.layout_gps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext instanceof Activity){
                    // Index 0 is taken as latitude and index 1 as longitude. Navigation only
                    // starts when the context is an Activity; otherwise the tap does nothing.
                    String[] locInfo = SettingPreferences.getInstance().getLocInfo();
                    MapUtil.openNavigation(
                            new LatLng(Double.parseDouble(locInfo[0]),Double.parseDouble(locInfo[1]))
                            ,new LatLng(Double.parseDouble(nearInfo.getLatitude()),Double.parseDouble(nearInfo.getLongitude()))
                            ,"从这里开始","到这里结束", (Activity) mContext);
                }
            }
        });

        return convertView;
    }

    /**
     * Sets the tip label and icon from systype. Types 1 and 2 show remaining spaces and type 3
     * shows available chargers. Any other value leaves both views as they were.
     */
    protected void onHandleForType(ViewHolder viewHolder, NearInfo nearInfo,int position){
        if (nearInfo.getSystype() == NearInfo.PARKING_LOT){
            viewHolder.mEmptyCountTvTips.setText("剩余车位数：");
            viewHolder.mIconIv.setImageResource(R.mipmap.nearby_list_tingchechang_ic);
        }else if(nearInfo.getSystype() == NearInfo.ROAD_PARK){
            viewHolder.mEmptyCountTvTips.setText("剩余车位数：");
            viewHolder.mIconIv.setImageResource(R.mipmap.nearby_list_lubian_ic);
        }else if (nearInfo.getSystype() == NearInfo.CHARGE_PARK){
            viewHolder.mEmptyCountTvTips.setText("可用充电桩：");
            viewHolder.mIconIv.setImageResource(R.mipmap.nearby_list_chongdianzhuang_ic);

        }
    }

    /**
     * Child views of one row, kept as that row's tag.
     */
    public  class ViewHolder{
        public ImageView mIconIv;
        public TextView mAddNameTv;
        public TextView mAddDetailTv;
        public TextView mEmptyCountTv;
        public TextView mEmptyCountTvTips;
        public TextView totalstate,totalnum;
    }


}
