/*
 * Drives the card application screen: each request method clears rxManage, asks PloCardApplyModel
 * for an observable, applies the shared RxUtils scheduler transform with the view, subscribes with
 * a BaseSubscriber and stores the subscription back in rxManage. Both bound-car requests hand
 * their car list to the same view callback, onBindPlateData, so the view gets no sign of which
 * model call answered. reqPloCardInfo sends only the lot, card type and car to the model, then
 * fills the user's own fields into the reply before the view receives it.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.PloCardApplyContract;
import com.lanlatro.epark.card.model.PloCardApplyModel;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class PloCardApplyPresenter extends BasePresenter<PloCardApplyContract.IViewSub,PloCardApplyModel>{

    public PloCardApplyPresenter(Activity mContext, PloCardApplyContract.IViewSub mView, PloCardApplyModel mModel) {
        super(mContext, mView, mModel);
    }

    public void reqBindCarList(){
        // Clearing first leaves rxManage holding only this request's subscription once add runs
        // below, so any earlier request tracked there is dropped from it.
        rxManage.clear();
        Subscription rxSubscription=mModel.getBindCarList().compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel bindCarModel) {
                        mView.onBindPlateData(bindCarModel.getData());
                    }
                });
        rxManage.add(rxSubscription);
    }




    /**
     * @Description:   获取绑定车牌信息
     */
    public void reqBindCarListCharge() {
        rxManage.clear();
        // Differs from reqBindCarList only in the model call, getBindCarListCharge; the result
        // still goes to onBindPlateData.
        Subscription rxSubscription=mModel.getBindCarListCharge().compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel bindCarModel) {
                        mView.onBindPlateData(bindCarModel.getData());
                    }
                });
        rxManage.add(rxSubscription);
    }

    /**
     * 请求停车场信息、车辆信息
     * @param realname
     * @param mebtel
     * @param identitynum
     * @param ploInfo
     * @param bindCarInfo
     * @param cardTypeInfo
     */
    public void reqPloCardInfo(String realname,String mebtel, String identitynum,
                               PloSearchInfo ploInfo, BindCarInfo bindCarInfo, PloCardTypeInfo cardTypeInfo) {
        rxManage.clear();
        // realname, mebtel and identitynum never reach the model; the subscriber captures them and
        // writes them into the reply.
        Subscription rxSubscription=mModel.reqPloCardInfo(ploInfo,cardTypeInfo,bindCarInfo)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<PloCardInfo>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(PloCardInfo ploCardInfo) {
                        // Stamps the caller's values onto the server reply: the user identity
                        // fields, the lot's id and name from ploInfo, and the plate from
                        // bindCarInfo. ploInfo and bindCarInfo are dereferenced here and not
                        // before, so a null for either fails only when the reply arrives.
                        ploCardInfo.setRealname(realname);
                        ploCardInfo.setMebtel(mebtel);
                        ploCardInfo.setIdentitynum(identitynum);
                        ploCardInfo.setPloid(ploInfo.getPloid());
                        ploCardInfo.setPloname(ploInfo.getPloname());
                        ploCardInfo.setCarnumber(bindCarInfo.getCarnumber());
                        // restApplyStatus runs after all fields are set and before the view is
                        // notified, so the view sees the card with its apply status reset.
                        ploCardInfo.restApplyStatus();
                        mView.onPloCardInfo(ploCardInfo);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // Only this request overrides the error path, showing the server message
                        // in a dialog; the other requests in these presenters keep
                        // BaseSubscriber's default handling.
                        mView.showOnlyMsgDialog(e.getMsg(),"",null,true);
                    }
                });
        rxManage.add(rxSubscription);
    }



}
