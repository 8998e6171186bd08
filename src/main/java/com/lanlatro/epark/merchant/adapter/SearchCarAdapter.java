/*
 * Shows a list of plain strings, each a car plate, by writing each one into the carnumber view of
 * the searchcar_item layout; no click handling is attached here.
 */
package com.lanlatro.epark.merchant.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchCarAdapter extends CommonAdapter<String> {

	public SearchCarAdapter(Context context, List<String> sLists) {
		super(context, sLists);
	}

	@Override
	protected int getItemViewLayoutId() {
		return R.layout.searchcar_item;
	}

	@Override
	protected void convert(ViewHolder viewHolder, String carPlate, int position) {
		viewHolder.setText(R.id.carnumber, carPlate);
	}
}
