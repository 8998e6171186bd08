/*
 * Shows a drop-down PopupWindow with a list whose rows each have a text, an icon and a choice
 * image. Only the row whose position equals the value given to showAsDropDown shows its choice
 * image. The window takes the width given to the constructor, wraps its content in height and sits
 * over a translucent dark background. Three parallel lists hold the row data, and the inner
 * adapter reads them by position.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlatro.epark.R;

import java.util.ArrayList;

public class PopMenu {
	private Context context;
	/**
	 * Position of the marked row, set on each showAsDropDown; it is 0 until then.
	 */
	private int status;
	private PopupWindow popupWindow;
	private ListView listView;
	private int ScreenGetWidth;
	private ArrayList<String> itemList; 
	private ArrayList<Integer> imgList;
	/**
	 * Parallel to itemList and imgList: index i of all three lists makes row i.
	 */
	private ArrayList<Integer> img1List;
	
	public PopMenu(Context context, int width, int height) {
		this.context = context;
		ScreenGetWidth = width;  
		itemList = new ArrayList<String>(5);
		imgList=new ArrayList<Integer>();
		img1List=new ArrayList<Integer>();  
		View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new PopAdapter());// 设置适配器
		
		listView.setFocusableInTouchMode(true) ;     
		listView.setFocusable(true);
		popupWindow = new PopupWindow(view, ScreenGetWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setAnimationStyle(R.style.billpopwindow_anim_style);
		// ARGB color with alpha 0x50 over black, so the background is a translucent dark shade. A
		// non-null background also lets outside touches dismiss the window.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#50000000")));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Loops over img1.length, so items and icons must be at least that long. Longer arrays are cut
	 * to that length.
	 */
	public void addItems(String[] items,int[] icons,int[] img1) {
		for (int i = 0; i < img1.length; i++) {
			itemList.add(items[i]);  
			imgList.add(icons[i]);
			img1List.add(img1[i]);
		}
	}

	/**
	 * Zero ids clear both images when the row is drawn.
	 */
	public void addItem(String item) {
		itemList.add(item);
		imgList.add(0);
		img1List.add(0);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	public void showAsDropDown(View parent,int pos) {
		// Stored before the window shows, so the rows drawn for this showing mark this position.
		// The window sits directly under the anchor, 10 pixels right of its left edge.
		status=pos;
		popupWindow.showAsDropDown(parent, 10, 0);
		// 使其聚集
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		// 刷新状态
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	private final class PopAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_pomenu, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.groupItem = (TextView) convertView.findViewById(R.id.textView);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.imgchoice= (ImageView) convertView.findViewById(R.id.img1);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.groupItem.setText(itemList.get(position));
			holder.img.setBackgroundResource(imgList.get(position));
			holder.imgchoice.setBackgroundResource(img1List.get(position));
			// Both branches are needed because a recycled row may still carry the other
			// visibility.
			if(position==status){
				holder.imgchoice.setVisibility(View.VISIBLE);
			}else {
				holder.imgchoice.setVisibility(View.GONE);
			}
			return convertView;
		}

		private final class ViewHolder {
			TextView groupItem;
		    ImageView img;
			ImageView imgchoice;
		}
	}
}
