/*
 * Fetches one detail record by id and caches it before handing it to the view. The getters then
 * read only the first element of its data list. With nothing loaded, or an empty data list, the
 * phone getter returns "" and the coordinate getters return "0".
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeDetailContract;
import com.lanlatro.epark.parking.model.CarLifeDetailModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class CarLifeDetailPresenter extends BasePresenter<CarLifeDetailContract.IViewSub, CarLifeDetailModel> {
    /**
     * Replaced only on success; a failed request keeps any earlier record, so the getters still
     * answer from it.
     */
    private ResCarLifeDetailtInfo resCarLifeDetailtInfo;

    public ResCarLifeDetailtInfo getResCarLifeDetailtInfo() {
        return resCarLifeDetailtInfo;
    }

    public void setResCarLifeDetailtInfo(ResCarLifeDetailtInfo resCarLifeDetailtInfo) {
        this.resCarLifeDetailtInfo = resCarLifeDetailtInfo;
    }

    public CarLifeDetailPresenter(Activity mCtx, CarLifeDetailContract.IViewSub iView, CarLifeDetailModel model) {
        super(mCtx, iView, model);
    }

    /**
     * 获取详情
     */
    public void reqCarDetail(String carId) {
        Subscription subscription = mModel.reqCarDetail(carId)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarLifeDetailtInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarLifeDetailtInfo bean) {
                        // Cached before setSuccData, so getters called from inside that view
                        // callback already see the new record.
                        setResCarLifeDetailtInfo(bean);
                        mView.setSuccData(bean);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.setFailData(ex.getMsg());
                    }

                });
        rxManage.add(subscription);
    }

    public String getTelNum() {
        // Checks the holder, its list and emptiness in that order, so get(0) is reached only when
        // at least one entry exists.
        if (resCarLifeDetailtInfo == null || resCarLifeDetailtInfo.data == null || resCarLifeDetailtInfo.data.isEmpty())
            return "";
        return resCarLifeDetailtInfo.data.get(0).tel;
    }

    public String getLatitude() {
        if (resCarLifeDetailtInfo == null || resCarLifeDetailtInfo.data == null || resCarLifeDetailtInfo.data.isEmpty())
            return "0";
        return resCarLifeDetailtInfo.data.get(0).latitude;
    }

    public String getLongitude() {
        if (resCarLifeDetailtInfo == null || resCarLifeDetailtInfo.data == null || resCarLifeDetailtInfo.data.isEmpty())
            return "0";
        return resCarLifeDetailtInfo.data.get(0).longitude;
    }
}
