/*
 * Exposes a search for parking locations by keyword and position, returning the Observable
 * unsubscribed so the caller schedules it and handles the result.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.lanlatro.epark.near.entity.ParkingLocationRes;
import com.lanlatro.epark.near.interfaces.BerthSearchContract;
import com.lanlatro.epark.near.model.BerthSearchModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Observable;

public class BerthSearchPresenter extends BasePresenter<BerthSearchContract.IViewSub, BerthSearchModel> {

    public BerthSearchPresenter(Activity activity, BerthSearchContract.IViewSub iView, BerthSearchModel iModel) {
        super(activity, iView, iModel);
    }

    public Observable<ParkingLocationRes> getParkingLocationByName(String keywords, double latitude, double longitude, String pageIndex, String pageSize){
        // The call goes to getPubModel(), not to the BerthSearchModel held as mModel.
        return getPubModel().getParkingLocationByName(keywords,latitude,longitude,pageIndex,pageSize);
    }



}
