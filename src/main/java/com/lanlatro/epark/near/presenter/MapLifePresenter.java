/*
 * Requests the life-service list around a map point through the model and passes the outcome to
 * the map view. Latitude and longitude are turned into strings inside a PtrParamInfo. The model's
 * observable is composed with the transformer from RxUtils.getScheduler and subscribed with
 * BaseSubscriberEx callbacks that report success or failure to the view. The subscription is added
 * to rxManage, which the base presenter holds.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.near.interfaces.MapLifeContract;
import com.lanlatro.epark.near.model.MapLifeModel;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.PtrParamInfo;

import rx.Subscription;

public class MapLifePresenter extends BasePresenter<MapLifeContract.IViewSub, MapLifeModel> {

    public MapLifePresenter(Activity mContext, MapLifeContract.IViewSub mView, MapLifeModel model) {
        super(mContext, mView, model);
    }

    /**
     * Both error callbacks end in the same handlerParkFail, so the view cannot tell a user error
     * from a unified one. The radius argument is not sent.
     */
    public void reqParkPosList(LatLng latlng, int radius) {
        PtrParamInfo info = new PtrParamInfo();
        // Concatenating with an empty string gives the double's decimal text, so 22.5 becomes
        // "22.5".
        info.latitude = latlng.latitude + "";
        info.longitude = latlng.longitude + "";
        Subscription subscription = getPubModel().reqLifeListData(info, "", "")
                .compose(RxUtils.getScheduler(false, null))
                .subscribe(new BaseSubscriberEx<ResCarLifeDetailtInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarLifeDetailtInfo res) {
                        // The whole response goes to the view, with no filtering here.
                        mView.handlerParkSucc(res);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.handlerParkFail();
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        mView.handlerParkFail();
                    }


                });
        // Keeps the handle in rxManage, which is shared by this presenter's requests, instead of
        // dropping it.
        rxManage.add(subscription);
    }
}
