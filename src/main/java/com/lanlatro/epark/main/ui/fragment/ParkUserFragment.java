/*
 * Builds the user tab: it wires click handlers on the menu rows, shows or hides rows by per-city
 * feature flags read from SettingPreferences, and shows the avatar, phone, balance and counts for
 * the current login state. The presenter reports account data back through the IViewSub setters
 * after requestUserAccount, which runs on every resume and whenever the fragment is shown again.
 * Login changes arrive as an activity result for request code 10 or 11, or as a LOGIN_EXIT_FLAG
 * bus event, and both go through changeLoginState. A HEAD_UPDATE_FLAG event reloads only the
 * avatar.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.login.ui.activity.RegisterActivity;
import com.lanlatro.epark.main.interfaces.ParkUserContract;
import com.lanlatro.epark.main.presenter.ParkUserPresenter;
import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.mine.ui.activity.AlarmSetActivity;
import com.lanlatro.epark.mine.ui.activity.ComplaintActivity;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.DiscountActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.mine.ui.activity.PersonalInfoActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedRecordActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import butterknife.BindView;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 我的fragment
 */

public class ParkUserFragment extends BasisFragment<ParkUserPresenter> implements ParkUserContract.IViewSub, View.OnClickListener {

    /**
     * These count labels and menu rows are assigned by the generated ParkUserFragment_ViewBinding;
     * the remaining views are looked up by hand in initView.
     */
    @BindView(R.id.tx_coupon_count)
    TextView txCouponCount;
    @BindView(R.id.tx_discount_count)
    TextView txDiscountCount;
    @BindView(R.id.tx_intergral_count)
    TextView txIntegralCount;

    @BindView(R.id.coupon_item)
    View coupon_item;
    @BindView(R.id.integral_item)
    View integral_item;
    @BindView(R.id.discount_item)
    View discount_item;
    @BindView(R.id.line_coupon)
    View line_coupon;
    @BindView(R.id.line_discount)
    View line_discount;
    @BindView(R.id.line_integer)
    View line_integer;

    /**
     * These are assigned in initView, and setNameVisible and setUserMoneyText dereference them, so
     * those setters must not run before initView.
     */
    private TextView ueseMoney, txUserName;
    private CircleImageView circleImg;
    private View imgSetting;
    /**
     * Built once, lazily, in bitmapGetHead. Memory and disk caching are off, so every load fetches
     * the avatar again.
     */
    private DisplayImageOptions displayImageOptions;
    private View llLogin;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initPresenter() {
        // The fragment itself is handed over as the view that the presenter reports account data
        // to.
        mPresenter = new ParkUserPresenter(getActivity(), this, null);
    }

    @Override
    protected void initData() {
        // Registering is what lets changeLoginState and changeHeadState receive events tagged
        // LOGIN_EXIT_FLAG and HEAD_UPDATE_FLAG.
        RxBus.getDefault().register(this, true);
    }

    @Override
    public void initView(View mainView) {
        mainView.findViewById(R.id.about_item).setOnClickListener(this);
        mainView.findViewById(R.id.conplain_item).setOnClickListener(this);
        mainView.findViewById(R.id.invoice_item).setOnClickListener(this);
        mainView.findViewById(R.id.bank_item).setOnClickListener(this);
        mainView.findViewById(R.id.bind_car_plate_item).setOnClickListener(this);
        mainView.findViewById(R.id.coupon_item).setOnClickListener(this);
        mainView.findViewById(R.id.discount_item).setOnClickListener(this);
        mainView.findViewById(R.id.integral_item).setOnClickListener(this);
        mainView.findViewById(R.id.electronic_invoice_item).setOnClickListener(this);
        mainView.findViewById(R.id.reserved_item).setOnClickListener(this);
        mainView.findViewById(R.id.bind_car_item).setOnClickListener(this);
        mainView.findViewById(R.id.rl_head).setOnClickListener(this);
        imgSetting = mainView.findViewById(R.id.img_setting);
        imgSetting.setOnClickListener(this);

        llLogin = mainView.findViewById(R.id.ll_login);
        ueseMoney = mainView.findViewById(R.id.user_money);

        txUserName = mainView.findViewById(R.id.user_phone);
        // The label starts with the phone number stored in preferences, passed through
        // DataFormatUtil.getDecodedStr; setUserName can replace it later.
        txUserName.setText(DataFormatUtil.getDecodedStr(SettingPreferences.getInstance().getUserPhoneObscure()));//手机号
        mainView.findViewById(R.id.img_head_arr).setOnClickListener(this);

        circleImg = mainView.findViewById(R.id.circle_img);
        circleImg.setOnClickListener(this);

        circleImg.setBorderColor(getActivity().getResources().getColor(R.color.light));
        // Only the first view creation builds the options and starts an avatar load here; when the
        // view is rebuilt, the stored options are reused and nothing is loaded from this spot.
        if (null == displayImageOptions) {
            bitmapGetHead();
        }
        // Logged-in users get the default portrait and the settings button; otherwise the car
        // picture is shown and settings is removed from the layout.
        if (SettingPreferences.getInstance().isLogin()) {
            //已登录
            circleImg.setImageResource(R.drawable.login_ic_head_portrait);
            circleImg.setLogin(true);
            imgSetting.setVisibility(View.VISIBLE);
        } else {
            circleImg.setImageResource(R.drawable.mine_home_ic_car);
            imgSetting.setVisibility(View.GONE);
        }
        setNameVisible(SettingPreferences.getInstance().isLogin());

        initFunVisible(mainView);

    }

    /**
     * This only switches the electronic-invoice and reserved rows on; when a flag is off, those
     * rows keep the visibility they were inflated with.
     */
    private void initFunVisible(View view) {
        if (SettingPreferences.getInstance().getCityFunResult("electronic_invoice")) {
            view.findViewById(R.id.electronic_invoice_item).setVisibility(View.VISIBLE);
            view.findViewById(R.id.line_electronic_invoice).setVisibility(View.VISIBLE);
        }

        if (SettingPreferences.getInstance().getCityFunResult("reserved_stop")) {
            view.findViewById(R.id.reserved_item).setVisibility(View.VISIBLE);
            view.findViewById(R.id.line_reserved).setVisibility(View.VISIBLE);
        }
        handleCouponView();
    }

    /**
     * Each of the coupon, discount and integration flags sets its row and its divider together.
     * For example, coupon true and discount false shows the coupon row and its line and removes
     * both discount views.
     */
    public void handleCouponView() {
        //优惠券
        int couponView = SettingPreferences.getInstance().getCityFunResult("coupon") ? View.VISIBLE : View.GONE;
        coupon_item.setVisibility(couponView);
        line_coupon.setVisibility(couponView);

        int discountView = SettingPreferences.getInstance().getCityFunResult("discount") ? View.VISIBLE : View.GONE;
        discount_item.setVisibility(discountView);
        line_discount.setVisibility(discountView);

        int integration = SettingPreferences.getInstance().getCityFunResult("integration") ? View.VISIBLE : View.GONE;
        integral_item.setVisibility(integration);
        line_integer.setVisibility(integration);
    }

    @Override
    public void onClick(View v) {
        // Most rows first call AppFunctionUtil.isNotLogin with request code 10 and stop when it
        // returns true; the about, offline map, register and login cases skip that guard.
        switch (v.getId()) {
            case R.id.about_item:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));//关于我们
                break;
            case R.id.conplain_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                ComplaintActivity.to(getContext());
                break;
            case R.id.invoice_item:
                startActivity(new Intent(getActivity(), OfflineMapActivity.class));//离线地图
                break;
            case R.id.bank_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                RechargeSubActivity.to(getContext());
                break;
            case R.id.bind_car_plate_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                startActivity(new Intent(getActivity(), AlarmSetActivity.class));
                break;
            case R.id.coupon_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                CouponSubActivity.to(getActivity());
                break;
            case R.id.discount_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                startActivity(new Intent(getActivity(), DiscountActivity.class));
                break;
            case R.id.electronic_invoice_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                // The invoice_divide_area flag picks the screen: true opens
                // ElectronicInvoiceActivity, false opens ElectronicInvoiceAreaActivity.
                if (SettingPreferences.getInstance().getCityFunResult("invoice_divide_area")) {
                    startActivity(new Intent(getActivity(), ElectronicInvoiceActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ElectronicInvoiceAreaActivity.class));
                }
                break;
            case R.id.reserved_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                startActivity(new Intent(getActivity(), RefreshReservedRecordActivity.class));
                break;
            case R.id.bind_car_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                BindPlatesActivity.to(mContext);
                break;
            case R.id.img_setting:
                //设置
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                SettingActivity.to(mContext);
                break;
            case R.id.rl_head:
            case R.id.circle_img:
            case R.id.img_head_arr:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                // This opens personal info with request code 10, so a RESULT_OK from that screen
                // also runs changeLoginState(true) through onActivityResult.
                PersonalInfoActivity.to(getActivity(), 10);
                break;
            case R.id.tx_register:
                RegisterActivity.to(getActivity(), 11);
                break;
            case R.id.ll_login:
                // The return value is not used here; the call is made only for its own effect.
                AppFunctionUtil.isNotLogin(getActivity(), 10);
                break;
            case R.id.integral_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) return;
                // The integral row opens the same screen as the coupon row.
                CouponSubActivity.to(getActivity());
                break;
        }
    }

    @Override
    public void onHandleDataStart(UserModel data) {
    }

    @Override
    public void onHandleDataComplete(UserModel data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 is the value passed to isNotLogin and PersonalInfoActivity, and code 11 is the
        // one passed to RegisterActivity. With RESULT_OK, either code is treated as a login and
        // refreshes the whole header.
        if (requestCode == 11 || requestCode == 10)
            if (resultCode == Activity.RESULT_OK) {
                changeLoginState(true);
            }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This covers tab switching by show and hide, where onResume is not called again.
        if (!hidden) {
            requestUserAccount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balance and counts are refreshed each time the fragment resumes.
        requestUserAccount();
    }

    /**
     * 加载头像
     */
    public void bitmapGetHead() {
        // The image loader is initialised on every call, before displayImage uses it.
        AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
        if (null == displayImageOptions) {
            displayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .showImageForEmptyUri(R.drawable.login_ic_head_portrait)
                    .showImageOnFail(R.drawable.login_ic_head_portrait)
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        }
        // Nothing is loaded when logged out, because loadHeadImg returns early.
        loadHeadImg();
    }

    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean isLogin) {
        if (isLogin) {
            bitmapGetHead();
            requestUserAccount();
        }
        setHeadImg(isLogin);
        setNameVisible(isLogin);//设置电话和余额是否隐藏
        imgSetting.setVisibility(isLogin ? View.VISIBLE : View.GONE);//登出后，设置按钮隐藏
        clearUserData(isLogin);
    }

    @RxBusReact(clazz = Boolean.class, tag = "HEAD_UPDATE_FLAG")
    public void changeHeadState(boolean isLogin) {
        bitmapGetHead();
    }

    private void setHeadImg(boolean isLogin) {
        // Only the logout case is handled here; the logged-in avatar comes from loadHeadImg.
        if (!isLogin) {//登出后
            circleImg.setImageResource(R.drawable.mine_home_ic_car);
            circleImg.setLogin(false);
        }
    }

    private void loadHeadImg() {
        if (!SettingPreferences.getInstance().isLogin()) return;
        String head = SettingPreferences.getInstance().getHeadImgTime();
        // The stored head image time is appended as nowtime, so the URL changes whenever that
        // value changes. For example, a value of "42" requests getHeadPic() + "&nowtime=42".
        ImageLoader.getInstance().displayImage(MajorEx.getHeadPic() + "&nowtime=" + head, circleImg, displayImageOptions);
        circleImg.setLogin(true);
    }

    public void requestUserAccount() {
        mPresenter.reqUserAccount();
    }


    @Override
    public void setUserMoneyText(String yue) {
        // Visibility follows the stored login flag rather than the caller, so a balance reply that
        // arrives after logout stays hidden.
        ueseMoney.setVisibility(SettingPreferences.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        ueseMoney.setText(yue);//余额
    }

    @Override
    public void setNameVisible(boolean visible) {
        txUserName.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The login prompt is the inverse of phone and balance: it is shown exactly when those are
        // gone.
        llLogin.setVisibility(visible ? View.GONE : View.VISIBLE);
        ueseMoney.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserName(String userPhone) {
        txUserName.setText(userPhone);
    }

    @Override
    public void setUserIntegral(String integral) {
        // A count of "0" shows as empty text; any other string, including "", is shown as given.
        txIntegralCount.setText("0".equals(integral) ? "" : integral);
    }

    @Override
    public void setUserCouponCount(String couponCount) {
        txCouponCount.setText("0".equals(couponCount) ? "" : couponCount);
    }

    @Override
    public void setDiscountNum(int num) {
        // Zero or a negative value hides the number. For example, 3 shows "3" and 0 shows nothing.
        txDiscountCount.setText(num>0? String.valueOf(num) : "");
    }

    private void clearUserData(boolean isLogin) {
        // Only on logout, passing "" and 0 blanks all three counts through the same setters the
        // presenter uses.
        if (!isLogin) {
            setUserCouponCount("");
            setUserIntegral("");
            setDiscountNum(0);
        }
    }
}
