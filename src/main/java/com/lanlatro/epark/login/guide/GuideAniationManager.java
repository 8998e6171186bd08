/*
 * Supplies the pages of a swipe guide and plays a one-time entrance animation on each. initView
 * inflates four layouts into mViews in pager order. onPageSelected maps positions 1 to 3 onto
 * those pages, while the first page's animation is started from outside through
 * startFirstAnimation. Every animation reads on-screen positions and measured sizes, so it only
 * lands correctly once the page is laid out. The Flag_Played bitmask keeps any page's animation
 * from replaying, and the last page's button ends the host activity with RESULT_OK.
 */
package com.lanlatro.epark.login.guide;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ViewLoctionInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideAniationManager {

	private View mPage1;
	private View mPage2;
	private View mPage3;
	private View mPage4;
	private View mPage5;
	private Activity context;
	private View mButton;
	private AnimationSet set4;
	private Animation shake;
	private TextView tx5Recode;
	private TextView tx5Back;
	private TextView tx5CarNum;
	private TextView tx5Near;
	private TextView tx5Recharge;
	private ViewGroup viewGuide5;
	private int x5parent,y5parent;
	private int[] locViewGuid5;
	private List<TextView> views5;
	private ImageView imgFirstCar,imgSecondCar,imgThirdPhone,imgSecondBox;
	private List<ViewLoctionInfo> infos5;
	private List<View> mViews=new ArrayList<View>();
	private AnimationDrawable page2animDrawable;
	/**
	 * Bitmask of the pages whose animation has already run; each *_FLAG below occupies its own
	 * bit, so the flags can be OR-ed together without clashing.
	 */
	private int Flag_Played=0;
	public  int FIRST_FLAG=0x1;
	public  int SECOND_FLAG=0x10;
	public  int THIRD_FLAG=0x100;
	public  int FOUTH_FLAG=0x1000;
	private static final int xOffset=+16;
	private static final int yOffset=-13;
	
	public GuideAniationManager(Activity context) {
		this.context=context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
	    mPage1 = inflater.inflate(R.layout.view_guide_page1, null);
	    mPage2 = inflater.inflate(R.layout.view_guide_page2, null);
	    mPage3 = inflater.inflate(R.layout.view_guide_page3, null);
	    mPage5= inflater.inflate(R.layout.view_guide_page5, null);
	    // The add order fixes the pager positions: 0 is page1, 1 is page2, 2 is page3 and 3 is
	    // page5, which onPageSelected relies on.
	    mViews.add(mPage1);
	    mViews.add(mPage2);
	    mViews.add(mPage3);
	    mViews.add(mPage5);
		mButton=mPage5.findViewById(R.id.guide_activity_btn);
		setListener();
		imgFirstCar=(ImageView) mPage1.findViewById(R.id.img_first_car);
		imgSecondCar=(ImageView) mPage2.findViewById(R.id.img_second_car);
		imgSecondBox=(ImageView) mPage2.findViewById(R.id.img_page2_box);
		imgThirdPhone=(ImageView) mPage3.findViewById(R.id.img_third_phone);
		viewGuide5=(ViewGroup) mPage5.findViewById(R.id.view_guide5_parent);
		tx5Recode=(TextView) mPage5.findViewById(R.id.tx_guide_recode);
		tx5Back=(TextView) mPage5.findViewById(R.id.tx_guide_back);
		tx5CarNum=(TextView) mPage5.findViewById(R.id.tx_guide_car_num);
		tx5Near=(TextView) mPage5.findViewById(R.id.tx_guide_near);
		tx5Recharge=(TextView) mPage5.findViewById(R.id.tx_guide_recharge);
		views5=new ArrayList<TextView>();
		infos5=new ArrayList<ViewLoctionInfo>();
		views5.add(tx5Recode);
		views5.add(tx5Back);
		views5.add(tx5CarNum);
		views5.add(tx5Near);
		views5.add(tx5Recharge);
		
	}
	public List<View> getViews(){
		return mViews;
	}
	private void setListener() {
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				clearAllAnimation();
				// Ends the guide: the caller receives RESULT_OK and the host activity is closed.
				context.setResult(Activity.RESULT_OK);
				context.finish();
			}
		});
	}
	/**
	 * Position 0 has no branch here, and positions above 3 do nothing. Each branch checks its flag
	 * first, so swiping back to a page does not replay its animation.
	 */
	public void onPageSelected(int position){
		if (position==1){
			if(recodePlayedAnim(SECOND_FLAG))return;
			start2XtranAnim();
			start2AnimDrawable();
		}else if (position==2){
			if(recodePlayedAnim(THIRD_FLAG))return;
			start3XtranAnim();
		}else if (position==3){
			if(recodePlayedAnim(FOUTH_FLAG))return;
			// calculateLocation must run before start4XtranAnim because getXY4Anim2 reads the
			// center it stores in locViewGuid5.
			calculateLocation();
			start4XtranAnim();
		}
	}

	// Returns true if the animation for this flag has already played; otherwise marks it as played.
	private boolean recodePlayedAnim(int flag) {
		// Example: with Flag_Played 0x1 and flag 0x10, 0x1 & 0x10 is 0, so the bit is set (0x11)
		// and false is returned; a second call with 0x10 then returns true.
		if((Flag_Played&flag)==flag){
			return true;
		}
		Flag_Played=Flag_Played|flag;
		return false;
	}

	private void setXTranAnimation(int fromX,int toX,View mView,long duration){
		// TranslateAnimation deltas are relative to the view's laid-out position, and fillAfter
		// keeps the view at toX once the animation ends.
		Animation animation = new TranslateAnimation(fromX,toX,0,0);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		mView.startAnimation(animation);
	}
	public void startFirstAnimation(){
		if(recodePlayedAnim(FIRST_FLAG))return;
		int[] loctionInScreen=new int[2];
		imgFirstCar.getLocationOnScreen(loctionInScreen);
		int imgCarLeft=loctionInScreen[0];
		// Slides the car in from the right screen edge so that it ends centred. Example: screen
		// width 1080, left 100 and a car 200 wide give fromX 980 (left edge at 1080) and toX 340
		// (left edge at 440, center at 540).
		setXTranAnimation(BasisActivity.mScreenWidth-imgCarLeft,BasisActivity.mScreenWidth/2-imgCarLeft-imgFirstCar.getMeasuredWidth()/2,imgFirstCar,1000);
	}
	private void start2XtranAnim(){
		int[] loctionInScreen=new int[2];
		imgSecondBox.getLocationOnScreen(loctionInScreen);
		int imgBoxRight=loctionInScreen[0]+imgSecondBox.getMeasuredWidth();
		imgSecondCar.getLocationOnScreen(loctionInScreen);
		int imgCarLeft=loctionInScreen[0];
		// The car starts at an offset of twice the screen width minus its left and its width, and
		// ends with its left edge 20 px inside the box's right edge.
		setXTranAnimation(BasisActivity.mScreenWidth*2-imgCarLeft-imgSecondCar.getMeasuredWidth(),imgBoxRight-20-imgCarLeft,imgSecondCar,1000);
	}
	private void start2AnimDrawable() {
		 // The box background has to be an AnimationDrawable, or this cast throws
		 // ClassCastException. The drawable is kept in a field so that stopAnimDrawable can stop
		 // it later. One-shot makes it play once.
		 page2animDrawable=(AnimationDrawable)imgSecondBox.getBackground();
		 page2animDrawable.setOneShot(true);
		 imgSecondBox.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				context.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						page2animDrawable.start();
					}
				});
			}
		}, 200);
		
	}
	
	private void start3XtranAnim(){
		int[] loctionInScreen=new int[2];
		imgThirdPhone.getLocationOnScreen(loctionInScreen);
		int imgPhoneLeft=loctionInScreen[0];
		setXTranAnimation(BasisActivity.mScreenWidth*2-imgPhoneLeft-imgThirdPhone.getMeasuredWidth()/3,0,imgThirdPhone,1000);
	}
	
	private void calculateLocation() {
		locViewGuid5=new int[2];
		// The array first holds the parent's top-left, which is kept in x5parent and y5parent, and
		// is then overwritten with the parent's center.
		viewGuide5.getLocationOnScreen(locViewGuid5);
		x5parent=locViewGuid5[0];
		y5parent=locViewGuid5[1];
	    locViewGuid5[0]=x5parent+viewGuide5.getMeasuredWidth()/2;
	    locViewGuid5[1]=y5parent+viewGuide5.getMeasuredHeight()/2;
	}
	
	private void start4XtranAnim(){
                int count=views5.size();
     		for(int i=0;i<count;i++){
			TextView mViewTemp=views5.get(i);
			// Duration and fillAfter are set on the whole set, so the move and the fade both run
			// for 1000 ms and the labels stay at their final state.
			AnimationSet animationSet=getXY4Anim2(mViewTemp,0,0,0,0);
			animationSet.setDuration(1000);
			animationSet.setFillAfter(true);
			mViewTemp.startAnimation(animationSet);
            }
	}
	private AnimationSet getXY4Anim2(View mViewTemp, int fromx, int toX, int fromy, int toY) {
		AnimationSet animationSet=new AnimationSet(true);
		int[] location=new int[2];
        mViewTemp.getLocationOnScreen(location);
		int itemViewLeft=location[0];
		int itemViewTop=location[1];
		// Each label starts displaced to the parent's center, 25 px higher, and moves to its own
		// spot while fading in. Example: a center of (540, 900) and a label at (100, 400) give a
		// start offset of (440, 475).
		Animation translateAnimation=new TranslateAnimation(locViewGuid5[0]-itemViewLeft,0,locViewGuid5[1]-itemViewTop-25, 0);
		Animation alphaAnimation=new AlphaAnimation(0,1);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		return animationSet;
	}
	
	private TranslateAnimation getXY4Anim() {
		return new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.5f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_PARENT,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
	}
	
	
	private void clearAllAnimation(){
		
	}
	public void stopAnimDrawable(){
		AppUiUtil.stopAnimDrawable(page2animDrawable);
	}
	
	public void setShakeAnimation(){
		
	}
}
