/*
 * Wraps a PopupWindow holding a ListView of rows, each with a text and an icon, sized by the width
 * and height given to the constructor. Items go into two parallel lists that the inner adapter
 * reads by position, and row clicks reach the caller through setOnItemClickListener.
 * showAsDropDown anchors the window below a view. dismiss and the dismiss and touch listeners are
 * passed straight to the window.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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

public class ParkPopMenu {
	private Context context;

	private PopupWindow popupWindow;
	private ListView listView;
	private int ScreenGetWidth;  
	private int ScreenGetHeight; 
	/**
	 * Parallel to imgList: index i of both lists makes row i, so the two lists must grow together.
	 */
	private ArrayList<String> itemList; 
	private ArrayList<Integer> imgList;
	
	public ParkPopMenu(Context context, int width,  int height) {
		this.context = context;
		this.ScreenGetWidth = width;  
		this.ScreenGetHeight = height; 

		itemList = new ArrayList<String>();
		imgList=new ArrayList<Integer>();
		View view = LayoutInflater.from(context).inflate(R.layout.popmenu_park, null);
		listView = (ListView) view.findViewById(R.id.park_listView);
		listView.setAdapter(new PopAdapter());// 设置适配器

		listView.setFocusableInTouchMode(true) ;     
		listView.setFocusable(true);
		popupWindow = new PopupWindow(view, ScreenGetWidth, ScreenGetHeight);//设置为可以展示的大小
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		// A non-null background lets the window react to outside touches and the back key, which
		// showAsDropDown turns on.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public boolean getTouch() {
		return popupWindow.isShowing();
	}

	
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}
	
	public void setOnTouchinter(View.OnTouchListener listener) {
		popupWindow.setTouchInterceptor(listener);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Loops over icons.length, so items must be at least as long or an
	 * ArrayIndexOutOfBoundsException is thrown. With 3 items and 2 icons, only 2 rows are added.
	 */
	public void addItems(String[] items,int[] icons) {
		for (int i = 0; i < icons.length; i++) {
			itemList.add(items[i]);
			imgList.add(icons[i]);
		}
	}

	/**
	 * Icon id 0 clears the row's image background when the row is drawn.
	 */
	public void addItem(String item) {
		itemList.add(item);
		imgList.add(0);
	}

	public void showAsDropDown(View parent, int xOffset) {
			// xOffset is passed as the horizontal offset. The vertical offset is 0. Focus and
			// outside touch are set after showing, so update() is needed to apply them.
			popupWindow.showAsDropDown(parent, xOffset, 0);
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
			// A row is inflated only when the list has no recycled view; a recycled row reuses the
			// ViewHolder stored as its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_pomenupark, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.groupItem = (TextView) convertView.findViewById(R.id.park_textView);
				holder.img = (ImageView) convertView.findViewById(R.id.park_img);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.groupItem.setText(itemList.get(position));
			holder.img.setBackgroundResource(imgList.get(position));
			return convertView;
		}

		private final class ViewHolder {
			TextView groupItem;
		    ImageView img;
		}
	}
}
