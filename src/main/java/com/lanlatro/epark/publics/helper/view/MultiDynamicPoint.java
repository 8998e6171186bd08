/*
 * Draws one 10dp dot per page view in a LinearLayout and slides a separate selected dot across
 * that row as a pager scrolls. After the first window focus, onWindowFocusChanged measures the
 * spacing between the first two dots. onPageScrolled then turns page position plus offset into the
 * selected dot's left margin, so that measurement must happen before scrolling. The selected dot
 * must sit in a RelativeLayout.
 */
package com.lanlatro.epark.publics.helper.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.List;

public class MultiDynamicPoint {
	
	private List<View> mViews;
	private LinearLayout mPointContainer;
	private View mSelectedPoint;
	private int mSpace;
	private boolean isFirstIn=true;
	private Context context;
	
	public MultiDynamicPoint(Context context,List<View> views,LinearLayout pointContainer,View selectedPoint){
		this.context = context;
		this.mViews = views;
		this.mPointContainer = pointContainer;
		this.mSelectedPoint = selectedPoint;
		if(mViews!=null){
			initPoint();
		}
	}
	
	private void initPoint(){
		int size = mViews.size();
		for (int i = 0; i < size; i++) {
			View point=new View(context);
			point.setBackgroundResource(R.drawable.shape_circle_alpha_black);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DataFormatUtil.setDip2px(context, 10), DataFormatUtil.setDip2px(context, 10));
		    // Only dots after the first get the 5dp gap, so the step from one dot to the next is
		    // 15dp.
		    if(i!=0){
		    	params.leftMargin=DataFormatUtil.setDip2px(context, 5);
		    }
		    mPointContainer.addView(point, params);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		if(mViews!=null&&isFirstIn){
			// The flag is cleared so the spacing is measured only on the first call.
			isFirstIn=false;
			View firstPoint=mPointContainer.getChildAt(0);
			View seconePoint=mPointContainer.getChildAt(1);
			mSpace=seconePoint.getLeft()-firstPoint.getLeft();
		}
	}
	
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) mSelectedPoint.getLayoutParams();
		// The 0.5 rounds the margin to the nearest pixel. For example, with mSpace 45, position 1
		// and offset 0.5, the margin is 45 + 22.5 + 0.5 = 68.
		params.leftMargin=(int) (mSpace*position+mSpace*positionOffset+0.5f);
		mSelectedPoint.setLayoutParams(params);
	}

	public void onDestory() {
		context = null;
	}
	
}
