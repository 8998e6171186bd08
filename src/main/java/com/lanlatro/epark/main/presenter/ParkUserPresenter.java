/*
 * Loads the user's account for the profile area in one request, and only when logged in. On
 * success it stores balance, points, coupon and discount counts in SettingPreferences, then sends
 * each value to the view in display form. These calls are bracketed by onHandleDataStart and
 * onHandleDataComplete, which both receive the same UserModel. Error handling is left entirely to
 * BaseSubscriberEx.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.main.interfaces.ParkUserContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

import rx.Subscription;

public class ParkUserPresenter extends BasePresenter<ParkUserContract.IViewSub, IModel> {

    //用于存储网络请求获取的数据
    private UserModel mUserModel;

    public ParkUserPresenter(Activity context, ParkUserContract.IViewSub view, IModel model) {
        super(context, view, model);
    }

    /**
     * 是否登陆
     */
    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }

    public void reqUserAccount() {
        if (!isLogin()) {
            return;
        }
        Subscription subscription = getPubModel().getUserInfos()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<UserModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserModel userModel) {
                        // Kept in mUserModel so that the start and complete callbacks and the name
                        // setter all use the same object.
                        mUserModel = userModel;
                        mView.onHandleDataStart(mUserModel);
                        // The balance is formatted here, and setUserMoney formats that string
                        // again before adding the 元 suffix.
                        String money = MathsUtil.formatMoneyData((userModel.getBalance()) + "");
                        SettingPreferences.getInstance().setUserBalance("" + userModel.getBalance());
                        // integral and couponCount are stored only when non-null, so a previously
                        // stored value survives a null. discountNum is always stored.
                        if (userModel.integral != null) {
                            SettingPreferences.getInstance().setIntegralCount("" + userModel.integral);
                        }
                        if (userModel.couponCount != null) {
                            SettingPreferences.getInstance().setCouponCount("" + userModel.couponCount);
                        }
                        // The discount count is stored as received, before setDiscountNum clamps
                        // negatives for display.
                        SettingPreferences.getInstance().setDiscountCount(String.valueOf(userModel.discountNum));

                        mView.setNameVisible(true);
                        setUserMoney(money);
                        setUserName(mUserModel);
                        setUserIntegral(mUserModel.integral);
                        setUserCouponCount(mUserModel.couponCount);
                        setDiscountNum(userModel.discountNum);
                        mView.onHandleDataComplete(mUserModel);
                    }
                });
        rxManage.add(subscription);
    }


    /**
     * 设置金额(拼接数据和符合)
     */
    private void setUserMoney(String money) {
        // Empty input is shown as 0.00; otherwise the text goes through formatMoneyData, then the
        // 元 suffix is appended.
        String showMoney;
        if (!TextUtils.isEmpty(money)) {
            showMoney = MathsUtil.formatMoneyData("" + money);
        } else {
            showMoney = "0.00";
        }
        mView.setUserMoneyText(showMoney + "元");
    }

    public void setUserName(UserModel mUserModel) {
        // The display name prefers the nickname, then the phone, then an empty string. The phone
        // is also saved to preferences after deleterTrim.
        String tel = TextUtils.isEmpty(mUserModel.getTel()) ?
                "" : mUserModel.getTel();
        String name = TextUtils.isEmpty(mUserModel.getNickname()) ? tel : mUserModel.getNickname();
        SettingPreferences.getInstance().setUserPhone(StringsUtil.deleterTrim(tel));
        mView.setUserName(name);
    }

    public void setUserIntegral(String integral) {
        // A null or empty value is shown as 0.
        String data = TextUtils.isEmpty(integral) ? "0" : integral;
        mView.setUserIntegral(data);
    }

    public void setUserCouponCount(String couponCount) {
        // A null or empty value is shown as 0.
        String data = TextUtils.isEmpty(couponCount) ? "0" : couponCount;
        mView.setUserCouponCount(data);
    }

    public void setDiscountNum(int discountNum) {
        // Negative counts are shown as 0: for example -2 becomes 0, and 3 stays 3.
        discountNum = Math.max(discountNum, 0);
        mView.setDiscountNum(discountNum);
    }
}
