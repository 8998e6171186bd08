/*
 * Loads the signed-in user's account data and points score, then caches both in
 * SettingPreferences. reqUserAccount starts two independent requests on the shared model, and each
 * subscription is tracked in rxManage. The callbacks store the results, and the user-info callback
 * also keeps the model that getUserModel returns. Nothing is requested while the user is logged
 * out.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.IntegralRes;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.trinity.main.interfaces.MineContract;
import com.lanlatro.epark.trinity.main.model.MineModel;

import rx.Subscription;

public class MinePresenter extends BasePresenter<MineContract.IViewSub, MineModel> {

    /**
     * Latest user info from the server. It is null before the first reply, and again from the
     * start of each reqUserAccount call until that call's user-info reply arrives.
     */
    private UserModel mUserModel;

    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }

    public UserModel getUserModel() {
        return mUserModel;
    }

    public MinePresenter(Activity context, MineContract.IViewSub iView, MineModel model) {
        super(context, iView, model);
    }

    public void reqUserAccount() {
        if (!isLogin()) {
            return;
        }
        // Cleared first so getUserModel does not hand out the previous account while the new reply
        // is pending.
        mUserModel = null;
        /*用户信息*/
        Subscription subscribe = getPubModel().getUserInfos()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<UserModel>(mContext, mView) {
                    // Tells the view before and after writing preferences, so onHandleDataComplete
                    // runs with the values already saved. Identity number and real name are
                    // written only when present, so a reply without them keeps what was stored
                    // before. A missing coupon count is saved as "0".
                    @Override
                    protected void onUserSuccess(UserModel userModel) {
                        mUserModel = userModel;
                        mView.onHandleDataStart(userModel);
                        SettingPreferences.getInstance().setUserPhone(userModel.getTel());
                        SettingPreferences.getInstance().setUserName(userModel.getNickname());
                        if (userModel.identitynum != null) {
                            SettingPreferences.getInstance().setIdentitynum(userModel.identitynum);
                        }
                        if (userModel.realname != null) {
                            SettingPreferences.getInstance().setRealname(userModel.realname);
                        }
                        SettingPreferences.getInstance().setUserBalance(String.valueOf(userModel.getBalance()));
                        SettingPreferences.getInstance().setCouponCount(userModel.couponCount != null ? userModel.couponCount : "0");
                        SettingPreferences.getInstance().setDiscountCount(String.valueOf(userModel.discountNum));
                        mView.onHandleDataComplete(userModel);
                    }
                });
        rxManage.add(subscribe);
        /*我的积分*/
        Subscription integralSubscribe = getPubModel().getUserIntegral()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<IntegralRes>(mContext, mView) {
                    // A null score is stored as "0"; otherwise the number becomes text, e.g. a
                    // score of 120 is saved as "120". This reply can arrive before or after the
                    // user-info one and reports completion with null, so the view gets
                    // onHandleDataComplete twice per call and must accept a null argument.
                    @Override
                    protected void onUserSuccess(IntegralRes integralRes) {
                        SettingPreferences.getInstance().setIntegralCount(integralRes.getScore() != null ? integralRes.getScore() + "" : "0");
                        mView.onHandleDataComplete(null);
                    }
                });
        rxManage.add(integralSubscribe);
    }

}
