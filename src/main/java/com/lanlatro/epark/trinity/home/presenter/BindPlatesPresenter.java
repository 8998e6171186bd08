/*
 * Manages the plates bound to the user: reqCarList loads them, reqBindCar and reqVeriCar add one,
 * and reqUnBindCar removes one. mBindCarInfoList is exposed live through getBindCarInfoList. It
 * holds the bound plates followed by one reused empty BindCarInfo placeholder, or is empty when
 * nothing is bound. reqVeriCar either opens VeriCarPlateActivity or calls reqBindCar directly.
 * Successful binds funnel into onBindPlateSuccess, which BindPlatesPresenterLj also calls. The
 * change flag records that an unbind or type change succeeded.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.BindPlatesContract;
import com.lanlatro.epark.trinity.home.model.BindPlatesModel;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Describe:绑定车牌
 */

public class BindPlatesPresenter extends BasePresenter<BindPlatesContract.IViewSub, BindPlatesModel> {

    /**
     * Value of ResCarVeri.isveri meaning the plate must go through VeriCarPlateActivity before
     * binding; any other value binds directly.
     */
    public static final int CONSTANT_NEED_VERI = 1;
    /**
     * Taken from the last list response and forced to false after a successful local unbind.
     */
    private boolean isOverBindPlates;

    private List<BindCarInfo> mBindCarInfoList;
    /**
     * Single placeholder instance kept at the end of a non-empty list; reusing it lets the unbind
     * path recognise it with contains.
     */
    private BindCarInfo mEmptyBindCarInfo;
    private boolean change;//用于判断是否修改了车牌

    public BindPlatesPresenter(Activity context, BindPlatesContract.IViewSub view, BindPlatesModel model) {
        super(context, view, model);
        mBindCarInfoList = new ArrayList<>();
    }

    public boolean isOverBindPlates() {
        return isOverBindPlates;
    }

    /**
     * 获取已绑定车牌列表
     */
    public void reqCarList() {
        Subscription subscription = mModel.getBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel result) {
                        // The list is cleared before the limits are reported, so an empty response
                        // leaves it empty, with no placeholder.
                        mBindCarInfoList.clear();

                        int maxcount = result.getMaxcount();
                        int bindcount = result.getBindcount();
                        isOverBindPlates = result.isOverBindPlates();

                        // The view gets the over-limit flag together with the maximum and current
                        // bound counts on every successful load.
                        mView.onOverBindPlatesCount(isOverBindPlates, maxcount, bindcount);

                        List<BindCarInfo> list = result.getData();
                        if (list == null || list.isEmpty()) {
                            mView.notifyBindPlates(true);
                            return;
                        }
                        onGetBindCarList(list);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }

    public List<BindCarInfo> getBindCarInfoList() {
        return mBindCarInfoList;
    }

    private void onGetBindCarList(List<BindCarInfo> list) {
        // Rebuilt from scratch each time: the bound plates in server order, then the placeholder.
        // For example, plates A and B give [A, B, placeholder].
        mBindCarInfoList.clear();
        if (list != null && !list.isEmpty()) {
            mBindCarInfoList.addAll(list);
        }

        if (mEmptyBindCarInfo == null) {
            mEmptyBindCarInfo = new BindCarInfo();
        }
        mBindCarInfoList.add(mEmptyBindCarInfo);

        mView.notifyDataSetChanged();
    }

    public void reqUnBindCar(final BindCarInfo info) {
        if (info == null) return;
        final String plateNumber = info.getCarnumber();
        Subscription subscription = mModel.reqUnBindCar(plateNumber)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        onUnBindPlateSuccess(info, plateNumber, result);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Protected so subclasses can change the reaction. It records the analytics event, marks the
     * set as changed and shows the server message even when the plate is not found in the local
     * list.
     */
    protected void onUnBindPlateSuccess(BindCarInfo info, String plateNumber, ResBase result) {
        UMAnalyzer.onEvent(mContext, "Bound_unlinksucceed");
        setChange(true);
        mView.showMsg(result.msg);

        int size = mBindCarInfoList.size();
        int index = -1;
        BindCarInfo bindCarInfo;
        // The loop doesn't stop at a match, so if the plate appears more than once the last
        // position is removed.
        for (int i = 0; i < size; i++) {
            bindCarInfo = mBindCarInfoList.get(i);
            if (plateNumber.equals(bindCarInfo.getCarnumber())) {
                index = i;
            }
        }

        // When the plate isn't in the list, nothing is removed and the view is not refreshed.
        if (index > -1) {
            mBindCarInfoList.remove(index);
            //解绑后不再超出绑定上限
            isOverBindPlates = false;
            // Counts of 0 are sent here rather than recomputed values.
            mView.onOverBindPlatesCount(false, 0, 0);
            // Removing the last real plate leaves only the placeholder, so the list is emptied and
            // the view switches to the no-plates state. For example, [A, placeholder] becomes
            // [placeholder] after unbinding A, then [].
            if (mBindCarInfoList.size() == 1 && mEmptyBindCarInfo != null && mBindCarInfoList.contains(mEmptyBindCarInfo)) {
                mBindCarInfoList.clear();
                mView.notifyBindPlates(true);
            }
            mView.notifyDataSetChanged();
        }
    }

    /**
     * @param checked 是否新能源车
     */
    public void reqBindCar(final String carNums, boolean checked) {
        // The three reqBindCar overloads differ only in where the vehicle type goes in the public
        // model call; the fixed false and two empty strings are passed unchanged in each.
        Subscription subscription = getPubModel().reqBindCar(carNums, checked, false, "", "")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        onBindPlateSuccess(result);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * @param checked 是否新能源车
     */
    public void reqBindCar(final String carNums, String vehicleType, boolean checked) {
        // The vehicle type leads the argument list in this variant; the type-aware reqVeriCar ends
        // up here.
        Subscription subscription = getPubModel().reqBindCar(vehicleType, carNums, checked, false, "", "")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        onBindPlateSuccess(result);
                    }
                });
        rxManage.add(subscription);
    }


    /**
     * @param checked 是否新能源车
     */
    public void reqBindCar(final String carNums, boolean checked, String vehicletype) {
        Subscription subscription = getPubModel().reqBindCar(carNums, checked, false, "", "", vehicletype)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        onBindPlateSuccess(result);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Shared success path for all bind requests, including those made by BindPlatesPresenterLj.
     */
    protected void onBindPlateSuccess(ResBase result) {
        mView.onBindPlateSuccess(result);
    }

    /**
     * @param checked 是否新能源车
     */
    public void reqVeriCar(final String carNums, final boolean checked) {
        Subscription subscription = getPubModel().reqVeriCar(carNums)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarVeri result) {
                        // When verification is needed but the response has no data, nothing is
                        // opened and no bind is attempted.
                        if (result.isveri == CONSTANT_NEED_VERI) {
                            if (result.data != null) {
                                // The plate and new-energy flag are written into the response so
                                // the verification screen receives them along with the
                                // verification data.
                                result.platenum = carNums;
                                result.isEnergyCar = checked;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("INTENT_FLAG_VER_DATA", result);
                                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class,
                                        bundle, VeriCarPlateActivity.INTENT_FROM_FLAG_BIND_CAR);
                            }
                        } else {
                            // No verification is needed, so the plate is bound at once, without a
                            // vehicle type.
                            reqBindCar(carNums, checked);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });

        rxManage.add(subscription);
    }

    /**
     * @param checked 是否新能源车
     */
    public void reqVeriCar(final String carNums, final boolean checked, final String vehicletype) {
        Subscription subscription = getPubModel().reqVeriCar(carNums)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarVeri result) {
                        if (result.isveri == CONSTANT_NEED_VERI) {
                            if (result.data != null) {
                                result.platenum = carNums;
                                result.isEnergyCar = checked;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("INTENT_FLAG_VER_DATA", result);
                                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class,
                                        bundle, VeriCarPlateActivity.INTENT_FROM_FLAG_BIND_CAR);
                            }
                        } else {
                            // Same flow as the two-argument reqVeriCar, except the direct bind
                            // carries the vehicle type.
                            reqBindCar(carNums, vehicletype, checked);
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
