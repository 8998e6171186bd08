/*
 * Binds one berth cell of the berth monitor grid. convert chooses the text, coloured image and
 * visibility from the berth status code 1 to 6. It rotates the image 180 degrees when the line
 * direction is 2, shows an arrears icon when arrearstate is 2, and hides a null berth. One
 * delegate instance serves every row, so its view fields and blink animation are shared. The
 * fields are refilled from the holder on each call and point only at the last bound row.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOneBerthFroRv implements ItemViewDelegate<BerthMonitorBean.BerthListBean> {
    /**
     * View fields of the row being bound, reassigned at the top of each convert call; the blink
     * animation below is created once and shared by every blinking row.
     */
    private TextView mBerthNumTv, mBerthTypeTv, mCarNumTv,mChannelTypeTv;
    //车位背景
    private ImageView mBerthIv;
    //图片空位图
    private ImageView mPicHintTv;
    //是否逃离图标
    private ImageView mEscapeTv;
    //车位变化动画
    private AlphaAnimation lAlphaAnimation;
    //渠道类型
    private LinearLayout mChannelTypeLl;
    @Override
    public void convert(ViewHolder holder, BerthMonitorBean.BerthListBean berthInfo, int position) {
        // Must run before the switch so that the status 2 branch has an animation to start.
        initAnimation();
        //查询控件
        //车位button
        mBerthIv = holder.getView(R.id.berth_iv);
        //因为该页面存在复用页面，可能会出现控件闪动现象,故先清除控件动画
        mBerthIv.clearAnimation();
        //车位编号
        mBerthNumTv = holder.getView(R.id.berth_num_tv);
        //车位状态
        mBerthTypeTv = holder.getView(R.id.berth_type_tv);
        //车牌号
        mCarNumTv = holder.getView(R.id.car_num_tv);
        //提示语
        mPicHintTv = holder.getView(R.id.pic_hint_iv);
        //渠道类型
        mChannelTypeLl = holder.getView(R.id.channel_apply_ll);
        mChannelTypeTv = holder.getView(R.id.channel_apply_tv);
        //是否逃跑图标
        mEscapeTv = holder.getView(R.id.has_pay_arrears_icon);
        //获取上下文
        Context mContext = holder.getConvertView().getContext();

        // A null berth clears both texts, resets the image to the empty icon, hides the arrears
        // icon and makes the row INVISIBLE, so it keeps its grid space and the other berths don't
        // shift.
        if (berthInfo != null) {
            holder.getConvertView().setVisibility(View.VISIBLE);
            //车位编号
            mBerthNumTv.setText(berthInfo.getBerthcode());
            //车牌号
            mCarNumTv.setText("--");
            // The car number defaults to "--"; status 5 replaces it with the plate, while statuses
            // 4 and 6 show the placeholder. Codes outside 1 to 6 leave visibility and image as the
            // recycled row had them.
            switch (berthInfo.getBerthcarstatus()) {
                // Statuses 1 to 3 hide the car number and show the hint image, and 4 to 6 do the
                // reverse; every listed status hides the channel row.
                case 1:
                    mCarNumTv.setVisibility(View.GONE);
                    mPicHintTv.setVisibility(View.VISIBLE);

                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("空闲");
                    //判断 设置车位方向
                    if (berthInfo.getLinedirection() == 2) {
                        // The rotated bitmap is decoded and built anew on each bind; other
                        // directions use the drawable unchanged.
                        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_empty_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(mBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_empty_ic));
                    }
                    break;
                case 2:
                    mCarNumTv.setVisibility(View.GONE);
                    mPicHintTv.setVisibility(View.VISIBLE);

                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("待申请");
                    //判断 设置车位方向
                    if (berthInfo.getLinedirection() == 2) {
                        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_yellow_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(mBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_yellow_ic));
                    }
                    // Only status 2 blinks; the clearAnimation call above stops the blink when the
                    // view is reused for another status.
                    mBerthIv.startAnimation(lAlphaAnimation);
                    break;
                case 3:
                    mCarNumTv.setVisibility(View.GONE);
                    mPicHintTv.setVisibility(View.VISIBLE);

                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("未申请");
                    //判断 设置车位方向
                    if (berthInfo.getLinedirection() == 2) {
                        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_red_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(mBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_red_ic));
                    }
                    break;
                case 4:
                    mCarNumTv.setVisibility(View.VISIBLE);
                    mPicHintTv.setVisibility(View.GONE);
                    mChannelTypeLl.setVisibility(View.GONE);

                    mBerthTypeTv.setText("已申请");
                    //判断 设置车位方向
                    if (berthInfo.getLinedirection() == 2) {
                        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_greed_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(mBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_greed_ic));
                    }
                    break;
                case 5:
                    mCarNumTv.setVisibility(View.VISIBLE);
                    mPicHintTv.setVisibility(View.GONE);
                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("超时");
                    // The plate gets a dot after its first two characters, e.g. "AB12345" becomes
                    // "AB · 12345".
                    mCarNumTv.setText(addPoint4CarNum(berthInfo.getCarplate()));
                    if (berthInfo.getLinedirection() == 2) {
                        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_purple_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(mBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_purple_ic));
                    }
                    break;

                case 6:
                    mCarNumTv.setVisibility(View.VISIBLE);
                    mPicHintTv.setVisibility(View.GONE);
                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("免费");
                    //判断 设置车位方向
                    if (berthInfo.getLinedirection() == 2) {
                        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.berth_mon_blue_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(mBitmap)));
                    } else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_blue_ic));
                    }

                    break;


            }
            //判断是否有欠费/逃跑
            if (berthInfo.getArrearstate() == 2) {
                // Visibility is set in both branches, so a reused row never keeps the icon from an
                // earlier berth.
                mEscapeTv.setVisibility(View.VISIBLE);
            } else {
                mEscapeTv.setVisibility(View.GONE);
            }
        } else {
            //车位编号
            mBerthNumTv.setText("");
            //车位状态
            mBerthTypeTv.setText("");
            //车位背景
            mBerthIv.setImageResource(R.drawable.berth_mon_empty_ic);
            //itemView隐藏显示
            holder.getConvertView().setVisibility(View.INVISIBLE);
            //是否逃脱图标
            mEscapeTv.setVisibility(View.GONE);
        }
    }


    /**
     * 旋转图片
     */
    public Bitmap toTurn(Bitmap img) {
        // A 180 degree rotation keeps width and height, so a 40 by 60 bitmap comes back 40 by 60
        // but upside down; the true flag turns on filtering while the new bitmap is drawn.
        Matrix matrix = new Matrix();
        matrix.postRotate(180); /*翻转180度*/
        int width = img.getWidth();
        int height = img.getHeight();
        img = Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);
        return img;
    }

    /**
     * 车牌号前2位后加个点
     */
    public String addPoint4CarNum(String str) {
        // Plates of two characters or fewer give an empty string, e.g. "AB" returns "".
        if (str.length() <= 2){return "";}
        return str.substring(0, 2).concat(" · ").concat(str.substring(2));
    }

    private void initAnimation() {
        if (lAlphaAnimation == null) {
            //车位闪烁动画
            lAlphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            // Fades from 10% to full opacity over 800 ms and restarts without end, which gives the
            // blink.
            lAlphaAnimation.setDuration(800);  //动画频率
            lAlphaAnimation.setRepeatCount(Animation.INFINITE); //设置动画重复播放
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.berth_item_monitor;
    }

    @Override
    public boolean isForViewType(BerthMonitorBean.BerthListBean info, int position) {
        // Accepts every item, so this delegate binds all rows of BerthAdapterForRv.
        return true;
    }
}
