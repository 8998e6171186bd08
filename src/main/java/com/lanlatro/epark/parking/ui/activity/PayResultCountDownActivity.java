/*
 * Shows the outcome of a payment, with a countdown on success. initData reads the intent extras
 * that initView then uses to pick a branch. On success, initView fills the result view, starts a
 * countdown that leaves the screen when it ends, and, when the screen was opened from a payment,
 * asks the presenter whether to offer a share dialog. On failure it shows the failure text and a
 * button. The share dialog stored in mPubDialogHelper is shared state: showShareDialog creates or
 * re-shows it, and the countdown's end checks it to choose how to exit. The ad banner is filled by
 * onLoadADSuccess or hidden by onLoadADError.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.interfaces.PayResultContract;
import com.lanlatro.epark.parking.presenter.PayResultPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.PayResultView;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Describe: 支付结果(有倒计时功能)
 */
public class PayResultCountDownActivity extends BasisActivity<PayResultPresenter> implements PayResultContract.IViewSub, View.OnClickListener {

    /**
     * Result panel whose text, image, button and countdown are set in initView.
     */
    PayResultView payView;
    /**
     * Null when the intent carries no "PayResultInfo"; initView then takes the failure branch.
     */
    private PayResultInfo payResultInfo;
    private boolean comFromPay;

    /**
     * Reused for every ad load and cleared first, so repeated loads don't add duplicate images.
     */
    List<String> imageurl = new ArrayList<>();
    /**
     * Created on the first successful ad load and kept for later loads.
     */
    ImageLoader mImageLoader;
    Banner adimage;
    private PromotionPresenter promotionPresenter;
    /**
     * May be null; showShareDialog puts an empty string on the entity in that case.
     */
    private String refid;

    @Override
    public void initPresenter() {
        mPresenter = new PayResultPresenter(this, this, null);
        // Registered with addOtherPs alongside mPresenter, and later used by the RxBus handler.
        promotionPresenter = new PromotionPresenter(mContext, this, null);
        addOtherPs(promotionPresenter);
    }

    @Override
    protected void initData() {
        payResultInfo = (PayResultInfo) getIntent().getSerializableExtra("PayResultInfo");
        // Defaults to false, which skips the share-dialog check after a successful payment.
        comFromPay = getIntent().getBooleanExtra("fromPay", false);
        refid = getIntent().getStringExtra("refid");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // 初始化标题栏
        AppUiUtil.initTitleLayout("支付结果", mContext, this);
        // A missing result object counts as a failure, just like payState being false.
        if(payResultInfo != null && payResultInfo.payState) {
            // 支付成功
            payView.setContent("支付成功");
            payView.setContentDesc("您可以到中"+"缴费记录"+"查看停车数据");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_succeed);
            payView.setBtnSureClick("确认", this);
            // countdown is in seconds; the long literal makes the multiplication long, so 5 gives
            // 5000 ms with no int overflow.
            payView.setCountDownTime(payResultInfo.countdown * 1000L, new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // With no share dialog created, it exits through the presenter's back flow;
                    // once a dialog exists, it finishes directly with RESULT_OK.
                    if(mPubDialogHelper.getShareDialog() == null){
                        toBack();
                    }else{
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }
                }
            });
            payView.setCountDownContent(payResultInfo.payTips);

            if(comFromPay) {
                // Posted to the view so the check runs after initView has returned and the layout
                // is in place.
                payView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.checkShareDialog();
                    }
                });
            }

        } else {
            // 支付失败
            payView.setContent("支付失败");
            payView.setContentDesc("您可以重新尝试，如仍然支付失败请拨打客服电话");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
            payView.setBtnClick("", this);
        }
        initRxbus();
    }

    private void setCountDownTips() {

    }

    @Override
    public void onBackPressed() {
        // Back is sent through the presenter, like the confirm buttons, instead of the default
        // finish.
        toBack();
    }

    @Override
    public void onClick(View v) {
        // The title back button and both submit buttons share the same exit path.
        switch(v.getId()){
            case R.id.back_btn:
            case R.id.btn_empty_submit:
            case R.id.btn_pay_resutl_submit:
                toBack();
                break;
            default:
                break;
        }
    }

    /**
     * Receives a ResPromotionEntity posted under the "RX_FLAG_AUTO_PAY" tag and passes it on with
     * the shared dialog helper.
     */
    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_AUTO_PAY")
    public void handleAutoPayShareSucc(ResPromotionEntity result){
        promotionPresenter.handleAutoPayShareSucc(mPubDialogHelper, result);
    }

    private void toBack() {
        mPresenter.toBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result_count_down;
    }

    @Override
    public void onLoadADSuccess(final List<JZImageEntity> list) {
        // The banner is made visible before its images are set; a later onLoadADError hides it
        // again.
        adimage.setVisibility(View.VISIBLE);
        imageurl.clear();
        for(int i=0;i<list.size();i++){
            Log.e("onLoadADSuccess: ",list.get(i).imageurl );
            imageurl.add(list.get(i).imageurl);
        }
        adimage.setImages(imageurl);
        if(mImageLoader==null){
            // Each banner image is stretched to its view with FIT_XY and loaded by Glide from the
            // URL.
            mImageLoader=new ImageLoader()
            //设置加载图片的方式
            {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context).load(path).into(imageView);
                }
            };
        }
        adimage.setImageLoader(mImageLoader);
        // Slides change every 3000 ms.
        adimage.setDelayTime(3000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                        // Positions index into the list captured at load time; items without a
                        // detailurl do nothing when clicked.
                        if(list.get(position).detailurl!=null){
                            WebViewActivity.to(mContext, list.get(position).detailurl, "", true, true,true);
                        }


                    }
                })
                .start();
    }

    @Override
    public void onLoadADError() {
        adimage.setVisibility(View.GONE);
    }

    @Override
    public void showShareDialog(ResPromotionEntity entity) {
        // The first call fills display fields on the entity and stores a new dialog in the helper;
        // later calls only show the stored dialog again.
        if(mPubDialogHelper.getShareDialog() == null) {
            entity.localPromoresult = "缴费成功";
            entity.displaycontenttype = "1";
            entity.localPromoShareTitle = "分享给好友";
            entity.displaycontent = entity.sharetitle;
            entity.refid = TextUtils.isEmpty(refid) ? "" : refid;
            ShareRechargeDialog shareRechargeDialog = ShareRechargeDialog.createDialog(mContext, entity, "3");
            mPubDialogHelper.setShareDialog(shareRechargeDialog);
        } else {
            mPubDialogHelper.getShareDialog().show();
        }
    }


}
