/*
 * Reads and writes the user's profile, payment, parking and app settings in the private
 * preferences file "epark_setting", while the login session (u, v, t) is read through the network
 * layer's own preferences object. One lazily built instance serves all callers. Typed setters all
 * go through the save overloads, and each getter reads with a fixed default, so an unset key
 * yields "", "0", true or false as that getter chooses. clearUserMsg wipes the profile data and,
 * when logging out, the session as well.
 */
package com.lanlatro.epark.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.mine.entity.ResIntegralRuleEntity;
import com.lanlatro.epark.util.SpUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户及应用设置的持久化（SharedPreferences）。
 * <p>
 * 登录会话（u 用户id、v 密钥、t 令牌）由网络层在登录返回时保存（ecarnetwork SettingPreferences），
 * 这里读取它；其余为本应用的用户信息与设置。
 */
public class SettingPreferences {

    private static final String FILE = "epark_setting";

    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_IDENTITYNUM = "identitynum";
    private static final String KEY_REALNAME = "realname";
    private static final String KEY_USER_BALANCE = "user_balance";
    private static final String KEY_COUPON_COUNT = "coupon_count";
    private static final String KEY_DISCOUNT_COUNT = "discount_count";
    private static final String KEY_INTEGRAL_COUNT = "integral_count";
    private static final String KEY_INTEGRAL_RULE = "integral_rule";
    private static final String KEY_HEAD_IMG_TIME = "head_img_time";
    private static final String KEY_USER_PAY_WAY = "user_pay_way";
    private static final String KEY_DEFAULT_PAY_TYPE = "default_pay_type";
    private static final String KEY_DEFAULT_CAR_TYPE = "default_car_type";
    private static final String KEY_DEFAULT_CAR_PLATE = "default_car_plate";
    private static final String KEY_BERTH_CODE_TYPE = "berth_code_type";
    private static final String KEY_SUPPORT_COUPON = "support_coupon";
    private static final String KEY_LAST_CANCEL_RESERVED = "last_cancel_reserved";
    private static final String KEY_PARK_NO = "park_no";
    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_GUIDE_WINDOW = "guide_window";
    private static final String KEY_FIRST_NEWS_CREATE_TIME = "first_news_create_time";
    private static final String KEY_SHOW_ROAD_AUTO_PAY = "show_road_auto_pay";
    private static final String KEY_SHOW_ROAD_TO_RECHARGE = "show_road_to_recharge";
    private static final String KEY_DEMO = "demo";
    /**
     * A prefix, not a full key: getCityFunResult appends the function name to it.
     */
    private static final String KEY_CITY_FUN = "city_fun_";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_PROVINCE = "province";

    //* 未定位时的默认位置（景德镇）
    private static final String DEFAULT_LATITUDE = "29.307730";
    private static final String DEFAULT_LONGITUDE = "117.200211";

    private static SettingPreferences sInstance;

    private final SharedPreferences preferences;

    private SettingPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; it binds to the
     * application object, not to any activity.
     */
    public static synchronized SettingPreferences getInstance() {
        if (sInstance == null) {
            sInstance = new SettingPreferences(ParkApplication.getInstance());
        }
        return sInstance;
    }

    /**
     * Looked up afresh on every call, so u, v and t always come from the network layer's store
     * rather than from a copy kept here.
     */
    private com.synedex.ecarnetwork.db.SettingPreferences session() {
        return com.synedex.ecarnetwork.db.SettingPreferences.getDefault(ParkApplication.getInstance());
    }

    // region 通用存取

    public void save(String key, String value) {
        // Every save overload opens its own edit and uses apply: the new value is visible to later
        // reads at once, while the disk write happens in the background.
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void save(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void save(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public boolean getData(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * 按类型读取：String、Integer、Boolean、Long、Float
     */
    public <T> T getData(String key, Class<T> clazz, T defValue) {
        // Delegates to SpUtil.read on this class's preferences file, whereas the boolean overload
        // above reads directly.
        return SpUtil.read(preferences, key, clazz, defValue);
    }
    // endregion

    // region 登录会话

    public String getU() {
        return session().getU();
    }

    public String getV() {
        return session().getV();
    }

    public String getT() {
        return session().getT();
    }

    /**
     * Logged in means only a non-empty user id u; v and t are not checked.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getU());
    }

    /**
     * 清除用户信息（手机号保留，供登录页回填）
     *
     * @param isLogout 是否同时退出登录（清除会话）
     */
    public void clearUserMsg(boolean isLogout) {
        // Removes the password, names, identity number, balance, the three counts, avatar time,
        // default plate and last cancelled reservations in one edit. The phone, pay way, default
        // pay and car types, integral rules, berth code rule and all app flags stay.
        preferences.edit()
                .remove(KEY_USER_PASSWORD)
                .remove(KEY_USER_NAME)
                .remove(KEY_IDENTITYNUM)
                .remove(KEY_REALNAME)
                .remove(KEY_USER_BALANCE)
                .remove(KEY_COUPON_COUNT)
                .remove(KEY_DISCOUNT_COUNT)
                .remove(KEY_INTEGRAL_COUNT)
                .remove(KEY_HEAD_IMG_TIME)
                .remove(KEY_DEFAULT_CAR_PLATE)
                .remove(KEY_LAST_CANCEL_RESERVED)
                .apply();
        // Only on logout are the session fields handed to the network layer as three nulls;
        // otherwise the user stays logged in with the profile emptied.
        if (isLogout) session().saveUser(null, null, null);
    }
    // endregion

    // region 用户信息

    public String getUserPhone() {
        // Unset reads as "", which getUserPhoneObscure then returns unchanged.
        return preferences.getString(KEY_USER_PHONE, "");
    }

    public void setUserPhone(String userPhone) {
        save(KEY_USER_PHONE, userPhone);
    }

    /**
     * 隐藏中间四位的手机号，如138****1234
     */
    public String getUserPhoneObscure() {
        String phone = getUserPhone();
        // Anything shorter than 11 characters, including "", is returned unmasked.
        if (phone == null || phone.length() < 11) return phone;
        // Keeps the first three and last four characters with four stars between, e.g.
        // "13812345678" becomes "138****5678"; a longer string loses all its middle characters to
        // the same four stars.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public String getUserPassword() {
        return preferences.getString(KEY_USER_PASSWORD, "");
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        save(KEY_USER_NAME, userName);
    }

    public void setIdentitynum(String identitynum) {
        save(KEY_IDENTITYNUM, identitynum);
    }

    public void setRealname(String realname) {
        save(KEY_REALNAME, realname);
    }

    /**
     * 余额（元），未知时为"0"
     */
    public String getUserBalance() {
        String balance = preferences.getString(KEY_USER_BALANCE, "0");
        // Both an unset key and a stored empty string come back as "0", so the formatter below
        // always gets some text.
        return TextUtils.isEmpty(balance) ? "0" : balance;
    }

    public void setUserBalance(String balance) {
        save(KEY_USER_BALANCE, balance);
    }

    /**
     * 两位小数的余额，如"12.50"
     */
    public String getUserBalanceFormat() {
        try {
            // Rounds half up to two places, e.g. "12.5" gives "12.50" and "3.145" gives "3.15";
            // toPlainString avoids exponent notation.
            return new BigDecimal(getUserBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Stored text that is not a number, such as "abc", shows as "0.00" instead of
            // throwing.
            return "0.00";
        }
    }

    public String getCouponCount() {
        return preferences.getString(KEY_COUPON_COUNT, "0");
    }

    public void setCouponCount(String count) {
        save(KEY_COUPON_COUNT, count);
    }

    public String getDiscountCount() {
        return preferences.getString(KEY_DISCOUNT_COUNT, "0");
    }

    public void setDiscountCount(String count) {
        save(KEY_DISCOUNT_COUNT, count);
    }

    public String getIntegralCount() {
        return preferences.getString(KEY_INTEGRAL_COUNT, "0");
    }

    public void setIntegralCount(String count) {
        save(KEY_INTEGRAL_COUNT, count);
    }

    public List<ResIntegralRuleEntity> getIntegralRule() {
        String json = preferences.getString(KEY_INTEGRAL_RULE, null);
        // An unset or empty value yields a new empty list, so callers can iterate without a null
        // check.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        // Parsed with fastjson, the same library setIntegralRule writes with, so the stored list
        // round-trips.
        return JSON.parseArray(json, ResIntegralRuleEntity.class);
    }

    public void setIntegralRule(List<ResIntegralRuleEntity> rules) {
        save(KEY_INTEGRAL_RULE, JSON.toJSONString(rules));
    }

    /**
     * 头像更新时间，拼在头像地址后使图片缓存失效
     */
    public String getHeadImgTime() {
        return preferences.getString(KEY_HEAD_IMG_TIME, "");
    }

    public void setHeadImgTime() {
        // Stores the current time in milliseconds as text; each call gives a new value, so an
        // address carrying it changes.
        save(KEY_HEAD_IMG_TIME, String.valueOf(System.currentTimeMillis()));
    }
    // endregion

    // region 停车与支付

    public String getUserPayWay() {
        return preferences.getString(KEY_USER_PAY_WAY, "");
    }

    public void setUserPayWay(String payWay) {
        save(KEY_USER_PAY_WAY, payWay);
    }

    public String getDefaultPayType() {
        return preferences.getString(KEY_DEFAULT_PAY_TYPE, "");
    }

    public void setDefaultPayType(String payType) {
        save(KEY_DEFAULT_PAY_TYPE, payType);
    }

    public String getDefaultCarType() {
        return preferences.getString(KEY_DEFAULT_CAR_TYPE, "");
    }

    public void setDefaultCarType(String carType) {
        save(KEY_DEFAULT_CAR_TYPE, carType);
    }

    public String getDefaultCarPlate() {
        return preferences.getString(KEY_DEFAULT_CAR_PLATE, "");
    }

    public void setDefaultCarPlate(String carPlate) {
        save(KEY_DEFAULT_CAR_PLATE, carPlate);
    }

    /**
     * 泊位编号规则（服务端下发）
     */
    public String getBerthCodeType() {
        return preferences.getString(KEY_BERTH_CODE_TYPE, "");
    }

    public void setBerthCodeType(String berthCodeType) {
        save(KEY_BERTH_CODE_TYPE, berthCodeType);
    }

    /**
     * 是否开通优惠活动（服务端openactivity为"1"）
     */
    public boolean getSupportCoupon() {
        // Only the exact string "1" turns it on; unset, "0" or any other value reads as off.
        return "1".equals(preferences.getString(KEY_SUPPORT_COUPON, ""));
    }

    public void setSupportCoupon(String openactivity) {
        save(KEY_SUPPORT_COUPON, openactivity);
    }

    public String getLastCancelReserved() {
        return preferences.getString(KEY_LAST_CANCEL_RESERVED, "");
    }

    public void setLastCancelReserved(String cancelList) {
        save(KEY_LAST_CANCEL_RESERVED, cancelList);
    }

    /**
     * No setter in this class: only the generic save with the key "park_no" can change it here,
     * otherwise it reads "".
     */
    public String getParkNo() {
        return preferences.getString(KEY_PARK_NO, "");
    }

    public boolean getIsShowRoadAutoPay() {
        // Defaults to true, so the prompt shows until setShowRoadAutoPay(false) is saved.
        return preferences.getBoolean(KEY_SHOW_ROAD_AUTO_PAY, true);
    }

    public void setShowRoadAutoPay(boolean show) {
        save(KEY_SHOW_ROAD_AUTO_PAY, show);
    }

    public boolean getIsShowRoadToRecharge() {
        return preferences.getBoolean(KEY_SHOW_ROAD_TO_RECHARGE, true);
    }

    /**
     * Writes the same key that getIsShowRoadToRecharge reads.
     */
    public void setShowToRecharge(boolean show) {
        save(KEY_SHOW_ROAD_TO_RECHARGE, show);
    }
    // endregion

    // region 应用

    public boolean getFirstStart() {
        // True until setFirstStart(false) is saved, so a fresh install reads as a first start.
        return preferences.getBoolean(KEY_FIRST_START, true);
    }

    public void setFirstStart(boolean firstStart) {
        save(KEY_FIRST_START, firstStart);
    }

    /**
     * 主页引导浮层是否还需显示
     */
    public boolean hasGuideWindow() {
        return preferences.getBoolean(KEY_GUIDE_WINDOW, true);
    }

    public void setHasGuideWindow(boolean has) {
        save(KEY_GUIDE_WINDOW, has);
    }

    public String getFirstNewsCreateTime() {
        return preferences.getString(KEY_FIRST_NEWS_CREATE_TIME, "");
    }

    /**
     * Defaults to false; like the park number, only the generic save can set it from this class.
     */
    public boolean isDemo() {
        return preferences.getBoolean(KEY_DEMO, false);
    }

    /**
     * 城市是否开通某项功能
     */
    public boolean getCityFunResult(String fun) {
        // Reads the prefix plus the function name, e.g. fun "x" reads key "city_fun_x"; a function
        // never stored counts as not opened.
        return preferences.getBoolean(KEY_CITY_FUN + fun, false);
    }

    /**
     * 最近一次定位：{纬度, 经度}，未定位时为默认位置
     */
    public String[] getLocInfo() {
        // Index 0 is latitude and 1 is longitude, both as text; each falls back to its default on
        // its own, so one stored coordinate can be paired with a default one.
        return new String[]{preferences.getString(KEY_LATITUDE, DEFAULT_LATITUDE),
                preferences.getString(KEY_LONGITUDE, DEFAULT_LONGITUDE)};
    }

    public String getProvince() {
        return preferences.getString(KEY_PROVINCE, "");
    }
    // endregion
}
