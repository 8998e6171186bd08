/*
 * Drives the general monthly card application screen: it loads the user's bound cars for
 * selection, then turns the chosen parking scopes, car and card type into a request to
 * GeneralCardApplyModel. On success the returned GeneralCardInfo is completed with the user's
 * typed details and the joined scope strings before the view receives it, so one object carries
 * both server and form data. Each request clears rxManage first, so starting one also clears what
 * the other had added.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.GeneralCardApplyContract;
import com.lanlatro.epark.card.model.GeneralCardApplyModel;
import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.entity.PloCardDataScope;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import java.util.List;

import rx.Subscription;

/**
 * 普通月卡申请
 */

public class GeneralCardApplyPresenter extends BasePresenter<GeneralCardApplyContract.IViewSub, GeneralCardApplyModel> {


    public GeneralCardApplyPresenter(Activity activity, GeneralCardApplyContract.IViewSub view, GeneralCardApplyModel model) {
        super(activity, view, model);
    }


    public void reqBindCarList() {
        rxManage.clear();

        Subscription s =
                mModel.getBindCarList()
                        .compose(RxUtils.<BindCarModel>getScheduler(true, mView))
                        .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {

                            @Override
                            protected void onUserSuccess(BindCarModel model) {
                                // The view gets the list from model.getData(), not the
                                // BindCarModel wrapper.
                                mView.onBindPlateData(model.getData());

                            }
                        });
        rxManage.add(s);
    }

    /**
     * 普通月卡申请
     * <p>
     *
     * @param selectedScopeList
     * @param carInfo
     */
    public void reqGeneralCardInfo(final String realname, final String mebtel,
                                   final String identitynum, List<PloCardDataScope> selectedScopeList,
                                   final BindCarInfo carInfo, PloCardTypeInfo cardTypeInfo) {
        rxManage.clear();

        //组成已选择的scope的字符串
        StringBuilder builder = new StringBuilder();
        StringBuilder builderPloName = new StringBuilder();
        StringBuilder builderCid = new StringBuilder();

        // One pass feeds all three builders, so position n in ploscope, ploNames and cid always
        // refers to the same scope item.
        for (PloCardDataScope item : selectedScopeList) {
            builder.append(item.getPloid()).append(",");
            builderPloName.append(item.getPloname()).append(",");
            builderCid.append(item.getComid()).append(",");
        }

        // Removes the trailing comma: ploids 21, 22 and 23 build "21,22,23," and end as
        // "21,22,23". An empty selectedScopeList leaves the builder empty, and deleteCharAt(-1)
        // then throws StringIndexOutOfBoundsException, so callers must pass at least one item.
        final String ploscope = builder.deleteCharAt(builder.length() - 1).toString();
        final String ploNames = builderPloName.deleteCharAt(builderPloName.length() - 1).toString();
        final String cid = builderCid.deleteCharAt(builderCid.length() - 1).toString();

        // Only ploscope goes to the model; ploNames and cid stay local and are attached to the
        // result below.
        Subscription s =
                mModel.reqGeneralCardInfo(ploscope, cardTypeInfo, carInfo)
                        .compose(RxUtils.<GeneralCardInfo>getScheduler(true, mView))
                        .subscribe(new BaseSubscriber<GeneralCardInfo>(mContext, mView) {

                            @Override
                            protected void onUserSuccess(GeneralCardInfo data) {
                                // The server result has no form data, so name, phone, id number,
                                // the joined scope strings and the plate are set on it here, then
                                // restApplyStatus is called before the view gets it.
                                data.setRealname(realname);
                                data.setMebtel(mebtel);
                                data.setCid(cid);
                                data.setIdentitynum(identitynum);
                                data.setPloscope(ploscope);
                                data.setPloNames(ploNames);
                                data.setCarnumber(carInfo.getCarnumber());
                                data.restApplyStatus();
                                mView.onPloCardInfo(data);
                            }

                            @Override
                            protected void onUserError(CommonException e) {
                                // Server-reported errors go to a message-only dialog with
                                // e.getMsg(); onPloCardInfo is not called in that case.
                                mView.showOnlyMsgDialog(e.getMsg(), "", null, true);
                            }

                        });

        rxManage.add(s);
    }


}
