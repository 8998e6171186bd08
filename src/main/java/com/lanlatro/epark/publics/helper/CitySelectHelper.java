/*
 * Keeps a single shared record of the selected city and the city list, backed by ACache and copied
 * into public fields. Creating the instance through getDefault reads both cache entries through Rx
 * subscriptions and starts location updates. setCity writes the cache and the field and posts an
 * RxBus event tagged CONSTANT_CITY_SELECT. isChanged compares the name in BasisActivity.CITY with
 * the selected city, looks the name up in the cached list through getRealCity, and stops location
 * on every path except when CITY is null. The isShownChange flag limits it to one true answer.
 */
package com.lanlatro.epark.publics.helper;

import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BasisActivity;

import java.io.FileNotFoundException;

import rx.functions.Action1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class CitySelectHelper {
    /**
     * Created on the first getDefault call and reused after that.
     */
    private static CitySelectHelper citySelectHelper;
    /**
     * Set when the cache subscription delivers, so it stays null until then, or for good if
     * nothing was cached.
     */
    public SelectCityEntity entityOfcity;
    public SelectCityEntity listOfcitys;
    ACache aCache;
    //选择的城市
    public static final String CTIY_ENTITY = "cityEntity" + "com.lanlatro.epark.pub.jingdezhen";
    //城市列表
    public static final String CTIY_LIST_ENTITY = "cityListEntity" + "com.lanlatro.epark.pub.jingdezhen";
    //选择城市接口标记
    public final static String CONSTANT_CITY_SELECT = "CONSTANT_CITY_SELECT";


    private CitySelectHelper() {
        init();
    }

    @SuppressWarnings("all")
    public void init() {
        aCache = ACache.get(ParkApplication.getInstance());
        // Both reads land through callbacks, so the fields may still be null right after init
        // returns.
        aCache.getAsObject(CTIY_ENTITY).subscribe(new Action1<Object>() {
            @Override
            public void call(Object city) {
                entityOfcity = (SelectCityEntity) city;
            }
        });
        aCache.getAsObject(CTIY_LIST_ENTITY).subscribe(new Action1<Object>() {
            @Override
            public void call(Object city) {
                listOfcitys = (SelectCityEntity) city;
            }
        });
        // Location runs from creation until isChanged reaches one of its stopLoc calls.
        LocationHelper.getInstance().startLoc();
    }

    public static CitySelectHelper getDefault() {
        if (citySelectHelper == null) {
            citySelectHelper = new CitySelectHelper();
        }
        return citySelectHelper;
    }

    /**
     * 获取当前城市的id
     */
    public String getCurrentCityId() {
        // Gives "" both when no city is selected and when the selected city has an empty id, so
        // callers cannot tell the two apart.
        if (entityOfcity != null && !TextUtils.isEmpty(entityOfcity.cityid)) {
            return entityOfcity.cityid;
        } else {
            return "";
        }
    }

    /**
     * 判断城市列表缓存是否为空
     */
    public boolean isCityList() {
        try {
            // True means nothing is cached under the list key. A failed read gives true, as no
            // list can be read.
            return aCache.get(CTIY_LIST_ENTITY) == null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 缓存选择的城市
     *
     * @param city
     */
    public void setCity(SelectCityEntity city) {
        aCache.put(CTIY_ENTITY, city);
        // Marks the change as already handled, so every later isChanged call returns false,
        // because the user chose this city.
        isShownChange = true;
        entityOfcity = city;
        // isSelect always returns false, so the event always carries false under the
        // CONSTANT_CITY_SELECT tag.
        RxBus.getDefault().post(isSelect(), CONSTANT_CITY_SELECT);
    }

    /**
     * 缓存城市列表
     *
     * @param list
     */
    public void setCityList(SelectCityEntity list) {
        aCache.put(CTIY_LIST_ENTITY, list);
        listOfcitys = list;
    }

    public SelectCityEntity getRealCity(String cityName) {
        // Reloads the list from the cache before searching; if the callback has not run yet, the
        // loop below uses the list held from earlier.
        aCache.getAsObject(CTIY_LIST_ENTITY).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                listOfcitys = (SelectCityEntity) o;
            }
        });
        //存在省或市
        if (listOfcitys != null && !TextUtils.isEmpty(cityName)) {
            for (SelectCityEntity cd : listOfcitys.data) {
                // Matches on substring and returns the first hit in list order; for example an
                // entry named "Jingdezhen" matches the argument "Jingde".
                if (!TextUtils.isEmpty(cd.getCitynameClearSuffix()) && cd.getCitynameClearSuffix().contains(cityName)) {
                    return cd;
                }
            }
        }
        return null;
    }

    /**
     * Package-private flag that starts false; setCity or a detected difference sets it true, after
     * which isChanged only returns false.
     */
    boolean isShownChange;

    /**
     * 判断提示显示过后选择城市是否改变
     */
    public boolean isChanged() {
        if (!isShownChange) {
            // With no name set yet, it returns without stopping location, so a later call can
            // still do the comparison.
            if (BasisActivity.CITY == null) {
                isShownChange = false;
                return false;
            }
            // With no usable names on either side, location stops but the flag stays false, so a
            // later call can compare again.
            if (TextUtils.isEmpty(BasisActivity.CITY) || entityOfcity == null || TextUtils.isEmpty(entityOfcity.getCitynameClearSuffix())) {
                LocationHelper.getInstance().stopLoc();
                return isShownChange;
            }

            // Substring test: a selected city named "Xcity" with CITY "X" counts as unchanged.
            if (!entityOfcity.getCitynameClearSuffix().contains(BasisActivity.CITY)) {
                SelectCityEntity city = getRealCity(BasisActivity.CITY);
                // The name in CITY is not in the cached list, so nothing is offered; the flag is
                // still set so the question is not asked again.
                if (city == null) {
                    isShownChange = true;
                    LocationHelper.getInstance().stopLoc();
                    return false;
                }
                LocationHelper.getInstance().stopLoc();
                isShownChange = true;
                return true;
            }
            LocationHelper.getInstance().stopLoc();
            return isShownChange;
        }
        LocationHelper.getInstance().stopLoc();
        return false;
    }

    /**
     * Returns a fixed false, which setCity posts as its event payload.
     */
    public boolean isSelect(){
        return false;
    }
}
