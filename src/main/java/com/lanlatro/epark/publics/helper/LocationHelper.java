/*
 * Runs one-shot location fixes through the Baidu location client held by one shared instance.
 * startLoc builds the client on first use and then either starts it or asks for a new fix, and the
 * listener stops the client on the first result. A good fix is saved to SettingPreferences and to
 * BasisActivity's static fields, and every result, good or failed, posts the city name under
 * TAG_REQ_LOC.
 */
package com.lanlatro.epark.publics.helper;

import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DataFormatUtil;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 单次定位：定位成功后保存位置（纬度、经度、城市、省份），并以"Helper_REQ_LOC"通知城市名
 */
public class LocationHelper {

    public static final String TAG_REQ_LOC = "Helper_REQ_LOC";

    private static LocationHelper sInstance;

    private LocationClient mLocationClient;

    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping first makes each start yield a single result, and the next startLoc starts
            // the client again.
            stopLoc();
            // On failure nothing is saved, and subscribers get the previous city, or an empty
            // string when there is none.
            if (location == null
                    || location.getLocType() == BDLocation.TypeServerError
                    || location.getLocType() == BDLocation.TypeNetWorkException
                    || location.getLocType() == BDLocation.TypeCriteriaException) {
                // 定位失败：保留上次的位置
                RxBus.getDefault().post(BasisActivity.CITY == null ? "" : BasisActivity.CITY, TAG_REQ_LOC);
                return;
            }
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            SettingPreferences preferences = SettingPreferences.getInstance();
            preferences.save("latitude", latitude);
            preferences.save("longitude", longitude);
            preferences.save("city", location.getCity());
            String province = location.getProvince();
            // Only names longer than two characters are saved, cut to their first two, so a
            // shorter or empty name leaves the stored province unchanged.
            if (!TextUtils.isEmpty(province) && province.length() > 2)
                preferences.save("province", province.substring(0, 2));
            BasisActivity.locInfo = new String[]{latitude, longitude};
            BasisActivity.CITY = DataFormatUtil.noneSHI(location.getCity());
            // Never posts null, because a null city becomes an empty string.
            RxBus.getDefault().post(BasisActivity.CITY == null ? "" : BasisActivity.CITY, TAG_REQ_LOC);
        }
    };

    private LocationHelper() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LocationHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LocationHelper();
        }
        return sInstance;
    }

    /**
     * 开始定位
     */
    public void startLoc() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(ParkApplication.getInstance());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
            // The option and the listener are set once, when the client is created, and later
            // calls reuse them.
            mLocationClient.registerLocationListener(mListener);
        }
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        } else {
            mLocationClient.requestLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stopLoc() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }
}
