/*
 * Presenter for the city picker. getCityList first shows any cached city list, then refreshes it
 * from the network without a loading indicator; with no cache, it refreshes with the indicator
 * shown. A successful non-empty response replaces the adapter data and is handed to
 * CitySelectHelper.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.interfaces.SelectCityContract;
import com.lanlatro.epark.parking.model.CityListModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class SelectCityPresenter extends BasePresenter<SelectCityContract.View,CityListModel> {
    public SelectCityEntity currentCity;
    private ACache aCache;
    public SelectCityPresenter(Activity context, SelectCityContract.View iView, CityListModel iModel) {
        super(context, iView, iModel);
        // The cache is opened once per presenter from the activity context and read by
        // getCityList.
        aCache= ACache.get(context);

    }



    public void getCityList(){
        Object lastData= AppFunctionUtil.getAsObject(aCache, CitySelectHelper.CTIY_LIST_ENTITY);
        if(lastData!=null){
            // The cast expects the cached object under this key to be a SelectCityEntity.
            SelectCityEntity lastEntity= (SelectCityEntity) lastData;
            mView.setCurrentAdapter(lastEntity.data);
            rxGEtCityList(false);
        }else {
            rxGEtCityList(true);
        }

    }

    public void rxGEtCityList(boolean showLoading){
        BaseSubscriberEx subscriberEx=new BaseSubscriberEx<SelectCityEntity>(mContext,mView) {
            @Override
            protected void onUserSuccess(SelectCityEntity resBase) {
                // A null or empty list from the server is ignored, so the list already on screen,
                // cached or not, is not cleared.
                if(resBase.data!=null&&!resBase.data.isEmpty()){
                    mView.setCurrentAdapter(resBase.data);
                    //添加城市
                    CitySelectHelper.getDefault().setCityList(resBase);
                }


            }

        };
        // showLoading goes to the scheduler, so the refresh runs quietly when cached cities are
        // already displayed. The request goes through mModel, the CityListModel, rather than the
        // shared model.
        Subscription subscription=mModel.reqCityList().compose(RxUtils.getScheduler(showLoading,mView))
                .subscribe(subscriberEx);
        rxManage.add(subscription);
    }


}
