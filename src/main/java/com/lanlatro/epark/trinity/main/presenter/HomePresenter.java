/*
 * Drives the home screen from a base-info request. reqBaseInfo fetches that info; a result that is
 * applied is stored in a static field, copied into the home configuration's item objects and
 * preferences, and reported to the view at start, data start, data complete and request end. The
 * static has* checks combine the trinity configurator switches with the stored info, and
 * HomeShortcutItemView reads them too. After each successful fetch, a Handler schedules another
 * fetch every mLoopTimeMillis while any of the three services is available. A polled result is
 * applied only when one of its service flags differs from the last recorded value. onDestroy stops
 * the polling, clears the switch-request subscriptions, runs the base destroy and dismisses the
 * add-car dialog.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.parking.ui.view.ParkToAddCarDialog;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.home.ui.activity.ChargingActivity;
import com.lanlatro.epark.trinity.home.ui.fragment.ScanFragment;
import com.lanlatro.epark.trinity.main.interfaces.HomeContract;
import com.lanlatro.epark.trinity.main.model.HomeModel;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public class HomePresenter extends BasePresenter<HomeContract.IViewSub, HomeModel> {
    /**
     * Static, so every instance and the static helpers see the last applied result; it stays null
     * until the first successful request is applied.
     */
    private static BaseInfoModel sBaseInfoModel;
    private Set<String> carReqSet;

    /**
     * Package-private so AddCarDialogClickListener can dismiss it.
     */
    ParkToAddCarDialog dialogToAddCar;


    private HomeConfigure mHomeConfigure;
    private Handler mLoopHandler;
    private RxManage rxManage2 = new RxManage();
    /**
     * Availability recorded after the last applied result; a polled result is applied only if its
     * raw flags differ from these.
     */
    private boolean mLastHasRoadParking = false;
    private boolean mLastHasParkingLot = false;
    private boolean mLastHasCharging = false;
    /**
     * 60 * 1000 ms, so one minute between polls by default.
     */
    private long mLoopTimeMillis = 60 * 1000;

    public HomePresenter(Activity context, HomeContract.IViewSub viewSub, HomeModel homeModel) {
        super(context, viewSub, homeModel);
        mHomeConfigure = Configurator.getConfigure().getHome();
    }

    public HomeConfigure getHomeConfigure() {
        return mHomeConfigure;
    }

    public static BaseInfoModel getBaseInfo() {
        return sBaseInfoModel;
    }

    /**
     * The next poll posted after this call uses the new value, because the field is read each time
     * a message is posted.
     */
    public void setLoopTimeMillis(long loopTimeMillis) {
        mLoopTimeMillis = loopTimeMillis;
    }

    public static String getWecahtAppId() {
        BaseInfoModel infoModel = getBaseInfo();
        return infoModel != null && infoModel.weixinappid != null ? infoModel.weixinappid : null;
    }

    public static String getAlipayAppId() {
        BaseInfoModel infoModel = getBaseInfo();
        return infoModel != null && infoModel.alipayappid != null ? infoModel.alipayappid : null;
    }

    public static boolean isTrinityEnable() {
        // Once any info has been applied this stays true; clear() empties the object in place and
        // does not null it.
        return getBaseInfo() != null;
    }

    public static boolean hasRoadParking() {
        // Short-circuiting means getBaseInfo() is dereferenced only after isTrinityEnable has
        // confirmed it is non-null.
        return Configurator.trinity().isSupportAndOpenRoadParking() && isTrinityEnable() && getBaseInfo().isRoadParking();
    }

    public static boolean hasParkingLot() {
        return Configurator.trinity().isSupportAndOpenParkingLot() && isTrinityEnable() && getBaseInfo().isParkingLot();
    }

    public static boolean hasCharging() {
        return Configurator.trinity().isSupportAndOpenCharging() && isTrinityEnable() && getBaseInfo().isCharging();
    }

    public void clear() {
        if (getBaseInfo() != null) {
            getBaseInfo().clear();
            // Re-applies the emptied object with loop false, so the items and the view are
            // refreshed from the cleared state.
            onRequestSuccess(getBaseInfo(), false);//清空并通知
        }
    }

    public void reqSwitchContribute() {
        // Cancels any earlier switch request first, so at most one of these requests is live.
        rxManage2.clear();
        Subscription rxSubscription = getPubModel().getMebRoadParkingOrder()
                .compose(RxUtils.<ParkingOrderInfoModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                               @Override
                               protected void onUserSuccess(ParkingOrderInfoModel info) {
                                   boolean isToContribute = false;
                                   // Each order marked for the contribute countdown starts its own
                                   // countdown screen, so two such orders start two activities;
                                   // the parking screen opens only when none is marked.
                                   for (ParkingOrderInfo parkingOrderInfo : info.parkdata) {
                                       if (parkingOrderInfo.isToContributeCountDown()) {
                                           isToContribute = true;
                                           Intent intent = new Intent();
                                           intent.setClass(mContext, PayResultCountDownActivity.class);
                                           PayResultInfo entity = new PayResultInfo(parkingOrderInfo.freepaymessage, true);
                                           // The countdown is set only when the order carries one.
                                           if (parkingOrderInfo.countdown != null)
                                               entity.setCountdown(parkingOrderInfo.countdown);
                                           intent.putExtra("PayResultInfo", entity);
                                           mContext.startActivity(intent);
                                       }
                                   }
                                   if (!isToContribute)
                                       AppFunctionUtil.toParking(mContext);
                               }
                           }
                );
        rxManage2.add(rxSubscription);
    }

    /**
     * 请求基础信息
     */
    public void reqBaseInfo() {
        // Cancels any pending poll, then requests once as a non-poll request.
        changeReqBaseInfo(false);
    }

    /**
     * 停止轮询并请求基础信息
     */
    public void changeReqBaseInfo(boolean init) {
        // Removing message 0 drops the next scheduled poll; with init true, nothing else happens.
        if (mLoopHandler != null) {
            mLoopHandler.removeMessages(0);
        }
        if (!init) {
            reqBaseInfo(false);
        }
    }

    /**
     * 请求基础信息
     */
    private void reqBaseInfo(final boolean loop) {
        // Cancels any in-flight base-info request, so a manual refresh and a poll never both
        // deliver.
        rxManage.clear();
        Subscription subscription = getPubModel().getBaseInfoNew()
                .compose(RxUtils.<BaseInfoModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<BaseInfoModel>(mContext, mView) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The view receives the loop flag before the request, so it can tell a
                        // manual load from a background poll.
                        mView.onReqBaseInfo(loop);
                    }

                    @Override
                    protected void onUserSuccess(BaseInfoModel info) {
                        // A manual request is always applied. For a poll, suppose the recorded
                        // values are road true, lot false and charging false and the poll returns
                        // the same raw flags: the data is not applied, but the request is still
                        // completed and the next poll is re-armed.
                        if (!loop
                                || mLastHasRoadParking != info.isRoadParking()
                                || mLastHasParkingLot != info.isParkingLot()
                                || mLastHasCharging != info.isCharging()) {
                            onRequestSuccess(info, loop);
                            // Recorded after onRequestSuccess because the has* checks read the
                            // sBaseInfoModel it has just set.
                            mLastHasRoadParking = hasRoadParking();
                            mLastHasParkingLot = hasParkingLot();
                            mLastHasCharging = hasCharging();
                        }
                        onRequestComplete(info, true, loop);
                        // Only success re-arms here. A failed poll still has the message the
                        // handler posted before sending it, while a failed manual request leaves
                        // no poll scheduled.
                        handleLoopReqBaseInfo();
                    }

                    @Override
                    protected void onOtherNext(BaseInfoModel info) {
                        super.onOtherNext(info);
                        // A response that is not a user success is reported as a failure with null
                        // info.
                        onRequestComplete(null, false, loop);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        onRequestComplete(null, false, loop);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onRequestComplete(null, false, loop);
                    }
                });
        rxManage.add(subscription);
    }

    private void handleLoopReqBaseInfo() {
        if (mLoopHandler == null) {
            // Created lazily; the Handler binds to the looper of the thread that first reaches
            // this point.
            mLoopHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Each tick re-checks availability. It posts the next tick before sending the
                    // request, so polling continues even if that request fails, and it stops once
                    // no service is available.
                    if (hasRoadParking() || hasParkingLot() || hasCharging()) {
                        if (msg.what == 0) {
                            mLoopHandler.sendEmptyMessageDelayed(0, mLoopTimeMillis);
                            reqBaseInfo(true);
                        }
                    } else {
                        mLoopHandler.removeMessages(0);
                    }

                    // Returning false lets the Handler's own handleMessage run as well; the base
                    // Handler's version does nothing.
                    return false;
                }
            });
        }
        // Removing before posting restarts the timer from now and keeps at most one poll pending.
        mLoopHandler.removeMessages(0);
        if (hasRoadParking() || hasParkingLot() || hasCharging()) {
            mLoopHandler.sendEmptyMessageDelayed(0, mLoopTimeMillis);
        }
    }

    private void onRequestSuccess(BaseInfoModel info, boolean loop) {
        // Stored first because handleFirstStop, the has* checks and the view callbacks below all
        // read it.
        sBaseInfoModel = info;
        handleFirstStop(info);//如有需要展示的活动结果，则提示

        HomeConfigure home = getHomeConfigure();
        if (home != null) {
            List<ItemConfigure> shortcuts = home.getShortcutList();
            if (shortcuts != null && !shortcuts.isEmpty()) {
                ItemConfigure itemConfigure = home.getItemConfigure(shortcuts, "ITEM_HOME_PAYMENT_ARREARS");
                if (itemConfigure != null) {
                    // The arrears shortcut shows its dot only while the info reports arrears.
                    itemConfigure.setShowDot(info.isArrear());
                }
            }
        }

        onHandleDataStart(info);

        // An empty string is stored when the field is absent, so an old value never persists.
        SettingPreferences.getInstance().setBerthCodeType(!TextUtils.isEmpty(info.berthcode) ? info.berthcode : "");
        SettingPreferences.getInstance().setSupportCoupon(info.isOpenActivity() ? String.valueOf(info.openactivity) : "");
        ConfigInfo.setAutoPay(mContext, info.isautopay);

        mView.onOverBindPlatesCount(info.isOverBindPlates(), info.getMaxbind(), info.getBindcount());

        handleBindPlates(info.carinfo, info.carnumtip, info.isBind());

        // Each flag is true only when the section is enabled and its list is non-null and
        // non-empty; for example, hasNews true with an empty list gives false.
        handleNewsflash(info.newsinfo, !(!info.hasNews() || info.newsinfo == null || info.newsinfo.isEmpty()));
        handleAdvertising(info.actinfo, !(!info.hasAct() || info.actinfo == null || info.actinfo.isEmpty()));
        handleInformation(info.articleMap, !(!info.hasArticle() || info.articleMap == null || info.articleMap.isEmpty()));
        handleBanner(info.bannerMap, !(!info.hasBanner() || info.bannerMap == null || info.bannerMap.isEmpty()));
        handleOneday(info.adMap, !(!info.hasOneday() || info.adMap == null || info.adMap.isEmpty()));

        onHandleDataComplete(info, loop);
    }

    private void onRequestComplete(BaseInfoModel info, boolean success, boolean loop) {
        mView.onRequestComplete(info, success, loop);
        // Whenever road parking is unavailable after a request, successful or not, UpdateService
        // is started with service 1. The cast on null selects the Serializable overload of
        // putExtra.
        if (!hasRoadParking()) {
            Intent intent = new Intent(mContext, UpdateService.class);
            intent.putExtra("service", 1);
            intent.putExtra("timeInfos", (Serializable) null);
            mContext.startService(intent);
        }
    }

    private void onHandleDataStart(BaseInfoModel info) {
        mView.onHandleDataStart(info);
    }

    private void onHandleDataComplete(BaseInfoModel info, boolean loop) {
        mView.onHandleDataComplete(info, loop);
    }

    private void handleFirstStop(BaseInfoModel infoModel) {
        ResPromotionEntity resultEntity = infoModel.actresult;
        // The dialog is requested only when a result exists and is marked for showing.
        if (resultEntity != null && resultEntity.isShowResultDialog()) {
            mView.onHandleFirstStop(resultEntity);
        }
    }

    private void handleBanner(List<BannerMapInfo> data, boolean isShow) {
        if (getHomeConfigure() == null) {
            return;
        }
        ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_BANNER");
        // The banner gets its data but its visibility is left as it was.
        if (itemConfigure != null) itemConfigure.setTag(data);
    }

    private void handleOneday(List<BannerMapInfo> data, boolean isShow) {
        if (getHomeConfigure() == null) {
            return;
        }
        ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_ADVERTISING");
        if (itemConfigure != null) {
            // Visibility here depends only on the list being non-empty.
            itemConfigure.setShow(data != null && !data.isEmpty());
            itemConfigure.setTag(data);
        }
    }

    private void handleInformation(List<ArticleMapInfo> data, boolean isShow) {
        if (getHomeConfigure() == null) {
            return;
        }
        ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_INFORMATION");
        if (itemConfigure != null) {
            itemConfigure.setShow(isShow);
            itemConfigure.setTag(data);
        }
    }

    private void handleAdvertising(List<ActInfo> data, boolean isShow) {
        if (getHomeConfigure() == null) {
            return;
        }
        ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_ADVERTISING");
        if (itemConfigure != null) {
            itemConfigure.setShow(isShow);
            itemConfigure.setTag(data);
        }
    }

    private void handleNewsflash(List<NewsflashInfo> data, boolean isShow) {
        if (getHomeConfigure() == null) {
            return;
        }
        ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_NEWSFLASH");
        if (itemConfigure != null) {
            itemConfigure.setShow(isShow);
            itemConfigure.setTag(data);
            // The head item keeps a separator below it only while the newsflash is hidden, and it
            // is updated only when the newsflash item exists.
            itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_HEAD");
            if (itemConfigure != null) {
                itemConfigure.setSeparateDown(!isShow);
            }
        }
    }

    private void handleBindPlates(List<BindCarInfo> data, String tip, boolean isShow) {
        if (getHomeConfigure() == null) {
            return;
        }
        ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_BIND_PLATES");
        if (itemConfigure != null) {
            // Always shown; the car list and the tip travel in the item's bundle under "list" and
            // "tips".
            itemConfigure.setShow(true);
            itemConfigure.getBundle().putSerializable("list", (Serializable) data);
            itemConfigure.getBundle().putString("tips", tip);
        }
    }

    @Override
    public void onDestroy() {
        if (mLoopHandler != null) {
            // The pending poll is removed before the base destroy runs.
            mLoopHandler.removeMessages(0);
            mLoopHandler = null;
        }
        if (rxManage2 != null)
            rxManage2.clear();
        super.onDestroy();
        // The dialog is dismissed only if it is showing, and the reference is always dropped.
        if (dialogToAddCar != null && dialogToAddCar.isShowing())
            dialogToAddCar.dismiss();
        dialogToAddCar = null;
    }

    public static void toCharging(IView view, Activity context) {
        // The event is logged before the login check, so it is counted even when the user is sent
        // to log in.
        UMAnalyzer.onEvent(context, "Home_charge");
        if (AppFunctionUtil.isNotLogin(context, 10)) {
            return;
        }
        if (Configurator.trinity().isSupportAndOpenCharging()) {
            // If charging is switched on but not available in the base info, the scanner opens in
            // charge mode instead of the charging screen.
            if (hasCharging()) {
                ChargingActivity.to(context);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("SCAN_FROM_TYPE", ScanFragment.SCAN_FROM_TYPE_CHARGE);
                AppFunctionUtil.openActivityWithBundle(context, ScanActivity.class, bundle);
            }
        } else if (Configurator.trinity().isShowNotOpenPrompt()) {
            view.showMsg(context.getString(com.lanlatro.epark.R.string.tips_not_opened));
        }
    }

}
