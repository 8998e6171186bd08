/*
 * Shows a promotion dialog with either a text result or a clickable promo image, plus a grid of
 * two WeChat share targets when the promotion allows sharing. Each time the dialog starts,
 * initData builds the share item list, and initView binds the views, fills in the promo content
 * and sets up the grid. Tapping a share item creates the shared static WeChat API if needed and
 * loads the share picture. It then builds a webpage message with a 150x150 thumbnail, sends it,
 * and caches promoParams. The image, the cancel button and the share items all hide the dialog
 * rather than dismiss it.
 */
package com.lanlatro.epark.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.recharge.RechargeShareAdapterForRv;
import com.lanlatro.epark.parking.entity.ShareLogoInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.ImageLoaderUtils;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.wxapi.WXPayEntryBaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import urils.lanlatro.com.ecarutils.Utils.Util;

/**
 * 分享的dialog
 */
public class ShareRechargeDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private ResPromotionEntity resPromotionEntity;
    /**
     * Collects sharetype, refid, sourcetype and sharUrl, and is written to ACache after every
     * send.
     */
    private PromoParams promoParams;      //用于缓存的对象
    private View layoutPanel;
    private RecyclerView rv;
    /**
     * Null until initData runs for a shareable promotion; initRv hides the grid when it is null or
     * empty.
     */
    private List<ShareLogoInfo> logoInfoList;
    private MultiItemTypeAdapter adapterForRv;
    private View llTxRoot;
    private TextView txPromoResult;
    private TextView txShareTipTitle; // 提醒分享的标题  fromJson: localPromoShareTitle
    private TextView txShareTipContent; // 提醒分享的内容  fromJson: sharedesc(分享的内容)
    private ImageView ivPromo;
    private ImageView ivPromoCancel;
    /**
     * Static, so one API instance, registered with the app id of the first promotion shared,
     * serves every dialog in the process.
     */
    public static IWXAPI iwxApi; // 分享的操作类
    public static String APP_ID = ""; // 微信分享需要使用
    private DisplayImageOptions imageLoaderOption;

    //静态的创建方法
    public static ShareRechargeDialog createDialog(Activity context, ResPromotionEntity resPromotionEntity, String refId) {
        // Builds the dialog, lets a back press or an outside touch cancel it, and shows it in one
        // call; the third argument becomes promoParams.sharetype.
        ShareRechargeDialog dialogShare = new ShareRechargeDialog(context, resPromotionEntity, refId);
        dialogShare.setCanceledOnTouchOutside(true);
        dialogShare.setCancelable(true);
        dialogShare.show();
        return dialogShare;
    }

    public ShareRechargeDialog(@NonNull Activity context, ResPromotionEntity resPromotionEntity, String shareType) {
        this(context, R.style.CustomProgressDialog, resPromotionEntity, shareType);
    }

    public ShareRechargeDialog(@NonNull Activity context, int themeResId, ResPromotionEntity resPromotionEntity, String shareType) {
        super(context, R.style.CustomProgressDialog);
        // Requires a non-null entity, because its refid is copied into promoParams here and is not
        // updated by setPromoEntity later.
        this.context = context;
        this.resPromotionEntity = resPromotionEntity;
        this.promoParams = new PromoParams();
        this.promoParams.sharetype = shareType;
        this.promoParams.refid = resPromotionEntity.refid;     //记录refid
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_recharge);
    }

    @Override
    protected void onStart() {
        // Runs on every show, including a show after hide(), so share items and content are
        // rebuilt from the current entity each time.
        super.onStart();
        initData(); // 初始化分享的数据
        initView(); // 初始化页面
    }


    private void initView() {
        // Must run after setContentView in onCreate so the ids resolve; content is filled before
        // the grid, so both reflect the same entity.
        View llWindow = findViewById(R.id.ll_dialog_share_recharge_root);
        AppUiUtil.setViewsWith(context, 0.78, llWindow);
        layoutPanel = findViewById(R.id.dialog_share_panel);
        rv = findViewById(R.id.rv_share_recharge);
        llTxRoot = findViewById(R.id.ll_tx_root);
        txPromoResult = findViewById(R.id.tx_promo_result);
        txShareTipTitle = findViewById(R.id.tx_share_tip_title);
        txShareTipContent = findViewById(R.id.tx_share_tip_content);
        ivPromo = findViewById(R.id.iv_promo);
        ivPromoCancel = findViewById(R.id.iv_promo_cancel);
        ivPromoCancel.setOnClickListener(this);
        initPicOrTx();
        initRv();
    }

    /**
     * 面板中只有图片可见时，去掉整个面板的背景
     */
    private void verdictOnlyImageView() {
        // Returns as soon as a second visible child is found, so the background is cleared only
        // when ivPromo is the single visible child of a ViewGroup panel.
        View view = null;
        if (layoutPanel instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) layoutPanel;
            int count = vg.getChildCount();
            for (int idx = 0; idx < count; idx++) {
                View child = vg.getChildAt(idx);
                if (child.getVisibility() == View.VISIBLE) {
                    if (view == null) {
                        view = child;
                    } else {
                        return;
                    }
                }
            }
        }
        if (view == null) return;
        if (view.equals(ivPromo))
            layoutPanel.setBackgroundColor(0x00000000);
    }

    private void initPicOrTx() {
        // Starts with both hidden; llTxRoot uses INVISIBLE so it keeps its space when the entity
        // is neither text nor picture content.
        ivPromo.setVisibility(View.GONE);
        llTxRoot.setVisibility(View.INVISIBLE);
        if (resPromotionEntity.isTxContent()) {
            txShareTipContent.setText(MajorEx.getNotEmptyStr(resPromotionEntity.sharedesc));
            txPromoResult.setText(MajorEx.getNotEmptyStr(resPromotionEntity.localPromoresult));
            ivPromo.setVisibility(View.GONE);
            llTxRoot.setVisibility(View.VISIBLE);
        } else if (resPromotionEntity.isPicContent()) {
            // initImageLoader
            AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
            // Both caches are cleared before loading, so picurl is fetched again rather than
            // served from an earlier image.
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            imageLoaderOption = AppFunctionUtil.getImageLoaderOption();
            ImageLoader.getInstance().displayImage(resPromotionEntity.picurl, ivPromo, imageLoaderOption);
            ivPromo.setVisibility(View.VISIBLE);
            llTxRoot.setVisibility(View.GONE);
            ivPromo.setOnClickListener(this);
        }
        // The title row is shown only for a non-empty localPromoShareTitle, whichever content mode
        // was chosen.
        if (!TextUtils.isEmpty(resPromotionEntity.localPromoShareTitle)) {
            txShareTipTitle.setText(MajorEx.getNotEmptyStr(resPromotionEntity.localPromoShareTitle));
            txShareTipTitle.setVisibility(View.VISIBLE);
        } else txShareTipTitle.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_promo://跳转网页
                // Opens the promotion target, then hides the dialog; hide keeps the instance for a
                // later show.
                AppFunctionUtil.toSwithPage(context, resPromotionEntity);
                hide();
                break;
            case R.id.iv_promo_cancel://取消
                hide();
                break;
        }
    }

    private void initData() {
        // 分享项的数据初始化
        if (resPromotionEntity.isCanShare()) {
            // Flag 1 becomes the moments share and flag 2 the friend chat in onCusItemClick; when
            // sharing is not allowed, no list is created here.
            logoInfoList = new ArrayList<>();
            logoInfoList.add(new ShareLogoInfo(1, "朋友圈", R.drawable.public_share_ic_circle));
            logoInfoList.add(new ShareLogoInfo(2, "微信好友", R.drawable.public_share_ic_friends)); // 微信朋友
        }
    }

    private void initRv() {
        if (logoInfoList == null || logoInfoList.isEmpty()) { // 没有分享项
            rv.setVisibility(View.GONE);
            return;
        }
        // Three columns, so the two share items fill the first row and leave one empty cell.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(layoutManager);
        adapterForRv = new RechargeShareAdapterForRv(context, logoInfoList);
        rv.setAdapter(adapterForRv);
        setItemShareClick();
    }

    // 充值 --rv点击
    private void setItemShareClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(v, holder, position);
                // Passes the adapter position on to onCusItemClick after the base listener has
                // run.
                onCusItemClick(position);
            }
        });
    }

    // 充值 -- 点击后的具体操作
    public void onCusItemClick(int position) {
        initShareObj(); // 如果分享的对象为null就要初始化
        ShareLogoInfo shareInfo = logoInfoList.get(position);
        // Flag 1 sends to scene 1 with sourcetype "2" and clears isShareFriend; flag 2 sends to
        // scene 0 with sourcetype "1" and sets it.
        if (shareInfo.logo_flag == 1) {
            WXPayEntryBaseActivity.isShareFriend = false;
            getWxSharePic(1, position);
            promoParams.sourcetype = "2";
        } else if (shareInfo.logo_flag == 2) {
            WXPayEntryBaseActivity.isShareFriend = true;
            getWxSharePic(0, position);
            promoParams.sourcetype = "1";
        }
        // Hides at once; the message itself is sent when the picture load reports back.
        hide();
    }

    private void initShareObj() {
        // Only the first call creates and registers the API; APP_ID comes from whichever promotion
        // triggered that call.
        if (iwxApi == null) { // 已经初始化就不用去初始化了
            // 微信分享需要初始化的数据
            APP_ID = resPromotionEntity.getWeixinappid();// 微信注册AppID
            iwxApi = WXAPIFactory.createWXAPI(getContext(), APP_ID, true);
            iwxApi.registerApp(APP_ID);
        }
    }

    /**
     * 下载分享需要使用到的图片
     *
     * @param s == 0 微信好友；   s==1 朋友圈
     */
    private void getWxSharePic(final int s, int po) {
        // On failure a null bitmap is passed, so the launcher icon becomes the thumbnail; a
        // cancelled load only shows a toast and sends nothing.
        ImageLoaderUtils.loadImage(context, resPromotionEntity.sharepic, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                toShareWebPage(null, s);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                toShareWebPage(loadedImage, s);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                TagUtil.showToast("onLoadingCancelled");
            }
        });
    }


    /**
     * 分享的操作
     *
     * @param thumb 图片
     * @param scene 朋友圈或者 朋友
     */
    private void toShareWebPage(Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = resPromotionEntity.shareurl;
        // The url is also kept in promoParams so the cached record matches what was sent.
        promoParams.sharUrl = resPromotionEntity.shareurl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = resPromotionEntity.sharetitle;
        if (!TextUtils.isEmpty(resPromotionEntity.sharedesc)) {
            msg.description = resPromotionEntity.sharedesc; // 下面是分享的内容
        }
        Bitmap thumbBmp = null;
        // The thumbnail is always scaled to 150x150, from the loaded picture or, when that is
        // null, from the launcher icon.
        if (thumb != null)
            thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        else {
            thumbBmp = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_launcher), 150, 150, true);
        }
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is the type followed by the current milliseconds, which tells
        // successive requests apart.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene; //当分享至好友会话时，该参数为WXSceneSession；
        iwxApi.sendReq(req);//调用api接口，发送数据到微信

        //保存活动数据
        ACache mACache = ACache.get(getContext());        //用于持久化
        // Stored under a fixed key, so each share overwrites the previous record.
        mACache.put("RX_SHARE_INIt_DATA", promoParams);

    }


    private String buildTransaction(final String type) {
        // A null type yields only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Not a Dialog callback, so it runs only when called explicitly; it hides rather than
     * dismisses, then drops the activity reference.
     */
    public void onDestroy() {
        if (isShowing()) {
            hide();
        }
        context = null;
    }

    public void setPromoEntity(ResPromotionEntity resPromotionEntity) {
        // Replaces the entity used by the next onStart and by later clicks; promoParams.refid
        // keeps the value copied in the constructor.
        this.resPromotionEntity = resPromotionEntity;
    }
}
