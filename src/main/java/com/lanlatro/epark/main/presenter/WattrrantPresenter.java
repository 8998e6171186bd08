/*
 * Presenter for the warrant screen that runs two network requests and hands their results to the
 * view. saveWarrant goes through the injected model, while ShowQueryDisclaimer calls a static
 * WalletModel method and passes on the disclaimer text. Both requests use
 * RxUtils.getScheduler(false, mView) for threading. Each Subscription is added to the inherited
 * rxManage collection, which it shares with the base presenter.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.main.interfaces.WattrrantContract;
import com.lanlatro.epark.main.model.WattrrantModel;
import com.lanlatro.epark.parking.model.WalletModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;

import rx.Subscription;

public class WattrrantPresenter extends BasePresenter<WattrrantContract.IViewSub, WattrrantModel> {


    public WattrrantPresenter(Activity context, WattrrantContract.IViewSub view, WattrrantModel model) {
        super(context, view, model);
    }


    public void saveWarrant(){

        // The response body is not read: any success only tells the view that the save finished.
        // Errors go to BaseSubscriber's own handling first, and user errors also print a stack
        // trace.
        Subscription subscribe = mModel.saveWarrant().compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView){
                    @Override
                    protected void onUserSuccess(ResBase data) {
                        mView.onWattraantSaveSuccess();
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        super.onUserError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

        rxManage.add(subscribe);

    }

    public void ShowQueryDisclaimer(){
        Subscription subscribe = WalletModel.showqueryDisclaimer().compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResPromotionMultiEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPromotionMultiEntity data) {
                        // Takes the content of the first item in the nested data list.
                        // String.valueOf turns a null content into the text "null", and an empty
                        // list makes get(0) throw.
                        mView.showQueryDisclaimer(String.valueOf(data.data.data.get(0).content));
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // Neither error path calls super, so failures reach the user only as this
                        // message.
                        mView.showMsg(e.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showMsg(t.getMessage());
                    }
                });

        rxManage.add(subscribe);
    }

}
