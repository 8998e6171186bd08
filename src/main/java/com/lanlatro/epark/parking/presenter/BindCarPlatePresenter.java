/*
 * Loads the user's bound plates and keeps them in mCarPlateList and maxCount, which the list and
 * add-button helpers read after every change. Unbinding removes the matching entry from the local
 * list on success, with no reload. Binding starts with reqVeriCar: if the server asks for
 * verification, VeriCarPlateActivity is opened for a result; otherwise reqBindCar is called
 * directly. A successful bind reloads the full list through reqCarList. All callbacks run on the
 * subscriber, and each subscription is added to rxManage from BasePresenter.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.http.mode.ResCarPlateList;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.interfaces.BindCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.util.AppFunctionUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Description : 车牌绑定的p层
 */
public class BindCarPlatePresenter extends BasePresenter<BindCarPlateContract.IViewSub, BindCarPlateModel> {
    /**
     * Compared with ResCarVeri.isveri; only this exact value opens verification, and any other
     * value binds at once.
     */
    public static final int CONSTANT_NEED_VERI = 1;//1，需要校验
    /**
     * Made once and never reassigned, so it stays non-null; requests clear it or remove from it in
     * place.
     */
    private List<ResCarPlate> mCarPlateList = new ArrayList<>();
    private int maxCount;//最大可以绑定的数量

    public BindCarPlatePresenter(Activity ctx, BindCarPlateContract.IViewSub view, BindCarPlateModel model) {
        super(ctx, view, model);
    }


    /**
     * Description :获取车牌
     */
    public void reqCarList() {
        Subscription subscription = mModel.reqCarList().compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarPlateList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarPlateList bean) {
                        // Clearing first means a null or empty items list leaves the presenter
                        // with no plates, not with the previous ones.
                        mCarPlateList.clear();
                        if (null != bean.items && bean.items.size() > 0) {
                            mCarPlateList.addAll(bean.items);
                        }
                        handleCarList();

                        //处理添加绑定车辆的按钮
                        maxCount=bean.maxcount;
                        // maxCount is set just above, after handleCarList has run, so the button
                        // check uses the new limit against the new list size.
                        handleHideAddBtn();
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(subscription);
    }
    private void handleCarList() {
        // When the list is empty, the empty list is still passed to setAdapter before the list
        // view is hidden.
        if (mCarPlateList != null && mCarPlateList.size() > 0) {
            mView.showListView(true);
            mView.setAdapter(mCarPlateList);
        } else {
            if (mCarPlateList != null && mCarPlateList.size() == 0) {
                mView.setAdapter(mCarPlateList);
            }
            mView.showListView(false);
        }
    }
    /**
     * Hides the add button only when there is a positive limit that has been reached. For example,
     * maxCount 3 with 3 plates calls hideAddBtn(3, true), and 2 plates gives false. A maxCount of
     * 0 or less never hides the button.
     */
    private void handleHideAddBtn(){
        //处理添加绑定车辆的按钮
        if(maxCount>0&&maxCount<=mCarPlateList.size()){
            mView.hideAddBtn(maxCount,true);
        }else{
            mView.hideAddBtn(maxCount,false);
        }
    }


    /**
     * Description :解绑车辆的方法
     */
    public void reqUnBindCar(final String plateNumber) {
        Subscription subscription = mModel.reqUnBindCar(plateNumber)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        mView.showMsg(result.msg);
                        // The loop has no break, so if a plate number appears twice, index ends on
                        // the last match and only that entry is removed.
                        int size = mCarPlateList.size();
                        int index = -1;
                        for (int i = 0; i < size; i++) {
                            ResCarPlate carPlate = mCarPlateList.get(i);
                            if (plateNumber.equals(carPlate.carnumber)) {
                                index = i;
                            }
                        }
                        // When no entry matches, the server message is still shown but the list
                        // and button are not refreshed.
                        if (index > -1) {
                            mCarPlateList.remove(index);
                            handleCarList();
                            //处理添加绑定车辆的按钮
                            handleHideAddBtn();
                        }

                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());

                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Returns the live list, so changes made by a caller change the presenter's state.
     */
    public List<ResCarPlate> getCarPlateList() {
        return mCarPlateList;
    }
    /*---------- 绑定bind与verify -----------*/

    /**
     * Description :绑定车辆的方法
     *
     * @param platenum 车牌号
     * @param isEnergyCar 是否为新能源车
     */
    public void reqBindCar(String platenum,final boolean isEnergyCar) {
        // Uses getPubModel() rather than mModel. On success the list is reloaded from the server
        // instead of being updated locally, so maxCount is refreshed too.
        Subscription subscription = getPubModel().reqBindCar(platenum,isEnergyCar,false,
                "","").compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        mView.showMsg(result.msg);
                        reqCarList();
                        mView.initBindView();

                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }
    /**
     * Description :校验车辆
     *
     * @param platenum 车牌号
     * @param isEnergyCar 是否为新能源车
     */
    public void reqVeriCar(final String platenum,final boolean isEnergyCar) {
        Subscription subscription = getPubModel().reqVeriCar(platenum)
                .compose(RxUtils.getScheduler(true,mView)).subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarVeri result) {
                        // If verification is needed but data is null, nothing happens: no message,
                        // no bind.
                        if(result.isveri==CONSTANT_NEED_VERI){
                            if(result.data!=null){
                                // The plate number and energy flag ride along on the result, so
                                // the verification screen gets them through the bundle key
                                // "INTENT_FLAG_VER_DATA" and can finish the bind.
                                result.platenum=platenum;
                                result.isEnergyCar=isEnergyCar;
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("INTENT_FLAG_VER_DATA",result);
                                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class,bundle,VeriCarPlateActivity.INTENT_FROM_FLAG_BIND_CAR);

                            }
                        }else{
                            reqBindCar(platenum,isEnergyCar);
                        }


                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

}
