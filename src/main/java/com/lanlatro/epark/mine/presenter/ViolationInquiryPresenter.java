/*
 * Looks up the uploaded photos for an order and opens PhotoActivity with them under the given
 * name. getUploadPic clears rxManage, then passes false and a null view to RxUtils.getScheduler
 * and builds the BaseSubscriber with a null view, so on success it only starts the photo screen.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.interfaces.ViolationInquiryContract;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.trinity.publics.ui.PhotoActivity;

import rx.Subscription;

/**
 * 违章查询
 */

public class ViolationInquiryPresenter extends BasePresenter<ViolationInquiryContract.IViewSub, BaseModel> {
    public ViolationInquiryPresenter(Activity context, ViolationInquiryContract.IViewSub view, BaseModel model) {
        super(context, view, model);
    }

    public void getUploadPic(String name,String orderId) {
        rxManage.clear();
        Subscription subscription = getPubModel().getUploadPic(orderId)
                .compose(RxUtils.getScheduler(false, null)).subscribe(new BaseSubscriber<PhotoInfo>(mContext, null) {
                    @Override
                    protected void onUserSuccess(PhotoInfo info) {
                        // name is passed through untouched; info.getData() supplies the photo data
                        // for the new screen.
                        PhotoActivity.to(mContext, name, info.getData());
                    }
                });
        rxManage.add(subscription);
    }
}
