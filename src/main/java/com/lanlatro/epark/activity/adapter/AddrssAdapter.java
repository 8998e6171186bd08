/*
 * Lists road sections with their vacant berth counts, one row per RoadInfo in the supplied list.
 * Each row shows SectionName and the count after formatNumbers pads it to two digits, and a count
 * of zero is shown in orange.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.RoadInfo;

import java.util.List;

public class AddrssAdapter extends BaseAdapter {

	Context context = null;
	// 数据源 数据的集合
	List<RoadInfo> list = null;

	public AddrssAdapter(Context context, List<RoadInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the passed convertView is not reused, so no
		// earlier text colour carries over to this row.
		ViewHolder vh=new ViewHolder();
		LayoutInflater inflater = LayoutInflater.from(context);
		convertView = inflater.inflate(R.layout.item_benthsearch, null);
		vh.benth_text = (TextView) convertView.findViewById(R.id.benth_text);
		vh.benth_counts = (TextView) convertView
				.findViewById(R.id.benth_counts);
		convertView.setTag(vh);
		vh.benth_text.setText(list.get(position).SectionName);

		// After formatting, only "0" is one character long (null or empty input also becomes "0"),
		// so only rows with no vacant berths get the orange count.
		if(AddrssAdapter.formatNumbers(list.get(position).BerthVacant).length()==1){
			vh.benth_counts.setTextColor(Color.parseColor("#ef7c46"));
		}
		vh.benth_counts
		.setText(AddrssAdapter.formatNumbers(list.get(position).BerthVacant));
		return convertView;
	}

	/**
	 * Values 1 to 9 gain a leading zero, e.g. "7" becomes "07". "0" and "12" pass through as
	 * given, and non-numeric text makes Integer.parseInt throw NumberFormatException.
	 */
	public static String formatNumbers(String num) {
        if (num == null || "".equals(num)) {
            num = "0";
            return num;
        }
        int numI = Integer.parseInt(num);
        if (10 > numI && numI > 0) {
            num = "0" + numI;
        }
        return num;
    }
	
	
	static class ViewHolder{
		TextView benth_text;
		TextView benth_counts;
	}
}
