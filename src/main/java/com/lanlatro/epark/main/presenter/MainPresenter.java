/*
 * Drives the home screen: refreshMainData issues the parking-state, news-list and base-account
 * requests, and each subscription is added to rxManage. Parking results go through
 * handlePollingData. It stores the result in parkState and sends it to the view. Then, depending
 * on whether any order exists, it either stops UpdateService and resets the timers, or adjusts
 * each order's parktime and starts UpdateService with the list. The showPark flag is set once
 * orders are seen and cleared when none are, and it decides whether failures show a network error
 * and whether the countdown is closed. Many results leave the presenter as RxBus posts on string
 * tags rather than as view calls.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.main.interfaces.MainContract;
import com.lanlatro.epark.main.model.MainModel;
import com.lanlatro.epark.main.ui.fragment.ParkingFragment;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.ui.view.ParkToAddCarDialog;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class MainPresenter extends BasePresenter<MainContract.IViewSub, MainModel> {

    //固定绑定车
    ParkToAddCarDialog dialogToAddCar;

    public MainPresenter(Activity context, MainContract.IViewSub view, MainModel model) {
        super(context, view, model);
    }

    /**
     * 设置用户金额
     **/
    private void setUserMoney(String money) {
        mView.setUserMoney(money);
    }

    /**
     * 重新请求数据
     */
    public void refreshMainData() {
        // The requests run on separate subscriptions, so their results can reach the view in any
        // order. reqParking and reqBaseInfo do nothing network-related without login.
        reqParking();
        reqListNews();
        reqBaseInfo();
        reqReservedInfo();
    }

    /**
     * 是否登陆
     */
    private boolean isLogin() {
        // Read from preferences on every call, so a login state change between calls is picked up.
        return SettingPreferences.getInstance().isLogin();
    }

    public void reqReservedInfo() {
        isLogin();
    }

    /**
     * Called by ReservedInfoSubscriber on success. The booking state is posted on
     * RX_MAIN_RESERVED_COUNTING every time. A cancellation dialog appears only when the
     * cancel-list string is non-empty and differs from the stored one. For example, stored A and
     * received A shows nothing, while received B shows the dialog and stores B.
     */
    final void handleReservedDatas(ResReservedCancelInfo cancelInfo) {
        // Read before any update below, so the comparison is against the previous response.
        final String cancelList = SettingPreferences.getInstance().getLastCancelReserved();
        RxBus.getDefault().post(cancelInfo.getBookingState(), "RX_MAIN_RESERVED_COUNTING");
        String sCancelList = cancelInfo.getCancelListStr();
        //将已取消的id持久化，如果和上次已取消的id相同，则不提示已取消，如果不同则提示取消
        if (!TextUtils.isEmpty(sCancelList)) {
            if (!sCancelList.equals(cancelList)) {
                // When the server sends no hint, a fixed apology text is used and written back
                // into cancelInfo.
                cancelInfo.cancelhint = TextUtils.isEmpty(cancelInfo.cancelhint) ?
                        "由于泊位故障，您的预约暂被取消，还请谅解！" : cancelInfo.cancelhint;
                mView.showOnlyMsgDialog(cancelInfo.cancelhint, "", null, true);
                // Saved after the dialog is shown, so the same list arriving again produces no
                // second dialog.
                SettingPreferences.getInstance().setLastCancelReserved(sCancelList);
            }
        }
    }

    /**
     * 请求首页基本信息,IsParking,余额
     */
    public void reqBaseInfo() {
        // Without login no request is made and the view is not touched.
        if (!isLogin()) {
            return;
        }
        // On success the steps run in this order: auto-pay flag, balance (stored raw, shown
        // formatted), the red flag from ifpark and ifhasarr, berth code type, coupon support,
        // hiding the network view, and finally the first-stop promotion dialog.
        Subscription subscription = getPubModel().getBaseInfo()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<UserModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserModel userModel) {
                        ConfigInfo.setAutoPay(mContext, userModel.isautopay);
                        handleToBindCar(userModel);
                        // The balance is concatenated into a string and formatted by MathsUtil for
                        // display, while the unformatted value is what goes to preferences.
                        String money = MathsUtil.formatMoneyData((userModel.getBalance()) + "");
                        SettingPreferences.getInstance().setUserBalance("" + userModel.getBalance());
                        setUserMoney(money);
                        handlerBacksData(userModel);
                        handleBerthCodeType(userModel);
                        handleHasCoupon(userModel);
                        mView.setNetView(false);
                        handleFirstStop(userModel);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // Only the user-error path is overridden here; the unified error path is
                        // left to BaseSubscriberEx.
                        mView.setNetView(false);
                    }
                });
        rxManage.add(subscription);
    }

    private void handleFirstStop(UserModel userModel) {
        // actresult can be null; the first-stop dialog is shown only when the entity is present
        // and its own flag says to show it.
        ResPromotionEntity entity = userModel.actresult;
        if (entity != null) {
            boolean show = entity.isShowResultDialog();
            if (show) {
                mView.showFirstStop(entity);
            }
        }
    }

    private void handleBerthCodeType(UserModel result) {
        // A null or empty berthcodetype is stored as an empty string, so any previously stored
        // value is overwritten rather than kept.
        if (!TextUtils.isEmpty(result.berthcodetype)) {
            SettingPreferences.getInstance().setBerthCodeType(result.berthcodetype);
        } else {
            SettingPreferences.getInstance().setBerthCodeType("");
        }
    }

    private void handleHasCoupon(UserModel result) {
        // Same rule as the berth code type: a missing openactivity overwrites the stored value
        // with an empty string.
        if (!TextUtils.isEmpty(result.openactivity)) {
            SettingPreferences.getInstance().setSupportCoupon(result.openactivity);
        } else {
            SettingPreferences.getInstance().setSupportCoupon("");
        }
    }

    /**
     * Static, so it is shared by all MainPresenter instances and keeps its last value after a
     * presenter is destroyed; it is set in handlerBacksData.
     */
    public static boolean hasBacks = false;

    /**
     * Compared against ifhasarr; 0x001 is simply 1.
     */
    public static final int BACK_IF_HAS_ARR = 0x001;

    public static final int BACK_IF_PARK = 2;

    /**
     * Backs数据处理
     */
    private void handlerBacksData(UserModel userinfo) {
        // Both are exact-value checks. An ifpark of 2 sets hasBacks and an ifhasarr of 1 lights
        // the ParkingFragment red flag; any other value clears them.
        hasBacks = BACK_IF_PARK == userinfo.ifpark;
        boolean hasArr = BACK_IF_HAS_ARR == userinfo.ifhasarr;
        setRedFlag(ParkingFragment.BACK_RED_FLAG, hasArr);
    }

    private void setRedFlag(int mainTabMine, boolean b) {
        mView.setRedFlag(mainTabMine, b);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*固定绑定车*/
        if (dialogToAddCar != null && !dialogToAddCar.isShowing()) {
            dialogToAddCar.dismiss();
        }
        // Dropping the reference lets the dialog, and the context it holds, be collected after
        // destruction.
        dialogToAddCar = null;
    }


    public void reqListNews() {
        // The request uses fixed arguments; on both error paths the view receives null, so
        // setListNews must accept null.
        Subscription subscription = getPubModel().reqListNews("1", "2", "1")
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBaseList<ParkConsuInfo>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<ParkConsuInfo> parkConsuInfoResBaseList) {
                        mView.setListNews(parkConsuInfoResBaseList);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.setListNews(null);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.setListNews(null);
                    }
                });
        rxManage.add(subscription);

    }

    /**
     * True once a parking result with at least one order has been handled, and cleared when a
     * result has none. It gates the network-error view in reqParking and the countdown cleanup in
     * notPaking.
     */
    private boolean showPark = false;

    public void reqParking() {
        // Even without login, REFRESH_COMPLITE is posted as false, so whatever waits on that tag
        // is still released. Every path of reqParking posts it once: true on success, false
        // otherwise.
        if (!isLogin()) {
            RxBus.getDefault().post(false, "REFRESH_COMPLITE");
            return;
        }
        TagUtil.showLogDebug("reqParking");
        // onBackpressureLatest keeps only the newest emission if the subscriber falls behind.
        Subscription subscribe = getPubModel().getParkingState()
                .onBackpressureLatest()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel parkingOrderInfo) {
                        handlePollingData(parkingOrderInfo);
                        RxBus.getDefault().post(true, "REFRESH_COMPLITE");
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                        RxBus.getDefault().post(false, "REFRESH_COMPLITE");
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        // A network error is shown only while parking was being displayed;
                        // handleGetFail repeats the same check.
                        if (showPark) {
                            handleGetFail();
                        }
                        RxBus.getDefault().post(false, "REFRESH_COMPLITE");
                    }

                });
        rxManage.add(subscribe);
    }

    private void handleGetFail() {
        if (showPark) {
            TagUtil.showLogDebug("handleGetFail Get_Error");
            mView.showNetError();
        }
    }

    /**
     * The last parking result, replaced on each successful request; it is null before the first.
     */
    private ParkingOrderInfoModel parkState;

    /**
     * A quiet variant of reqParking with the same request and success handling. It makes no
     * REFRESH_COMPLITE posts, shows no message on a user error, and only logs on a unified error.
     */
    public void reqPollingParking() {
        if (!isLogin()) {
            return;
        }
        TagUtil.showLogDebug("PollingParking");
        Subscription subscribe = getPubModel().getParkingState()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel parkingOrderInfo) {
                        handlePollingData(parkingOrderInfo);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        handlePollingFail();
                    }
                });
        rxManage.add(subscribe);
    }

    public void handlePollingData(ParkingOrderInfoModel parkingOrderInfo) {
        // Stored first, because setOrderState and isParking both read parkState.
        parkState = parkingOrderInfo;

        setOrderState();
        // notPaking runs before showPark is cleared, so it still sees the old value and closes the
        // countdown only when parking had been shown.
        if (!isParking()) {
            notPaking();
            RxBus.getDefault().post(false, "RV_MAIN_ITEM_TO_PARK");
            RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
            showPark = false;
        } else {
            // showPark is set before startParkService posts the list and starts the service.
            showTime();
            startParkService(parkState.parkdata);
        }
    }

    private void handlePollingFail() {
        if (showPark) {
            TagUtil.showLogDebug("handlePollingFail Get_Error");
        }
    }

    /**
     * The list last posted on the times tag and passed to UpdateService; when parking ends it is
     * replaced with a new empty list rather than cleared in place.
     */
    List<ParkingOrderInfo> timeInfos = new ArrayList<>();

    private boolean isParking() {
        // Parking means at least one order in parkdata; a null result, a null list and an empty
        // list all count as not parking.
        return parkState != null && parkState.parkdata != null && parkState.parkdata.size() > 0;
    }

    private void showTime() {
        showPark = true;
    }

    public void notPaking() {
        TagUtil.showLogError("notParking");
        stopParkService();
        if (showPark) {
            handleNotPark();
        }
    }

    private void sendTimeInfos() {
        // Posts whatever timeInfos currently holds; after handleNotPark this is an empty list.
        RxBus.getDefault().post(timeInfos, "com.lanlatro.epark.pub.times.acition.one.all.items.changejingdezhen");
    }

    private void setOrderState() {
        mView.setStateData(parkState);
    }

    private Set<String> carReqSet;

    /**
     * Written only by setAboutPay, as the string form of the order's isPayEnough.
     */
    private String curMoneyEnough;

    /**
     * Changes each order's parktime in place before passing the list on. Prepaid orders at zero or
     * below lose 60, and every other order gains 60. For example, prepaid 0 becomes -60, prepaid
     * 300 becomes 360, and postpaid -10 becomes 50.
     */
    private void startParkService(List<ParkingOrderInfo> timeInfo) {
        if (timeInfo == null) {
            return;
        }
        for (ParkingOrderInfo info : timeInfo) {
            boolean isPostPaid = info.isPostPaid();
            // Only orders that are type "1", post-paid and applied through the app report whether
            // the balance covers payment. When several match, each one posts, so the last one
            // wins.
            if ("1".equals(info.parktype) && isPostPaid && info.isApplyWayForApp()) {
                setAboutPay(info);
            }
            if (!isPostPaid) {
                if (info.parktime <= 0) {
                    info.parktime -= 60;
                    // continue skips the +60 below, so a prepaid order with no time left moves
                    // further negative.
                    continue;
                }
            }
            info.parktime += 60;
        }
        final boolean hasData = timeInfo.size() > 0;

        if (hasData) {
            // Only the first order's parktype decides these posts. Any type other than "1" forces
            // IS_MONEY_ENOUGH and RV_MAIN_ITEM_TO_PARK to true. Type "1" posts
            // RV_MAIN_ITEM_TO_PARK as false and leaves the money state to setAboutPay.
            if (!"1".equals(timeInfo.get(0).parktype)) {
                RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
                RxBus.getDefault().post(true, "RV_MAIN_ITEM_TO_PARK");
            } else {
                RxBus.getDefault().post(false, "RV_MAIN_ITEM_TO_PARK");
            }
        }
        // The same list object is stored, posted and put into the intent.
        this.timeInfos = timeInfo;
        sendTimeInfos();
        Intent intent = new Intent(mContext, UpdateService.class);
        intent.putExtra("service", 1);
        // The cast requires the runtime list from parkdata to be Serializable, otherwise it throws
        // ClassCastException.
        intent.putExtra("timeInfos", (Serializable) this.timeInfos);
        mContext.startService(intent);

    }

    private void setAboutPay(ParkingOrderInfo info) {
        // isPayEnough is compared with "1"; any other value, including null, posts false.
        this.curMoneyEnough = String.valueOf(info.isPayEnough);
        boolean isEnough = "1".equals(info.isPayEnough);
        RxBus.getDefault().post(isEnough, "IS_MONEY_ENOUGH");
    }

    private void stopParkService() {
        Intent intent = new Intent(mContext, UpdateService.class);
        // Called on every non-parking result, whether or not the service had been started.
        mContext.stopService(intent);
    }

    private void handleToBindCar(UserModel userModel) {
    }

    private void handleNotPark() {
        // A new empty list is posted, so listeners on the times tag receive no orders.
        timeInfos = new ArrayList<>();
        sendTimeInfos();
        // closeCountText runs 100 ms later, on the scheduler from RxUtils.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.closeCountText();
                    }
                });

    }

}
