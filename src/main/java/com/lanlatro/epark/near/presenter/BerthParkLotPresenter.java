/*
 * Loads one parking lot's details and turns the response state into view calls, while keeping the
 * lot id and its charge rule for later reads through getDetailPloid and getCostRule. Those two
 * values change only on a state 1 response with data, so they hold the last such load.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.near.interfaces.BerthParkLotContract;
import com.lanlatro.epark.near.model.BerthParkLotModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class BerthParkLotPresenter extends BasePresenter<BerthParkLotContract.IViewSub, BerthParkLotModel> {
    private boolean isSave;
    /**
     * Starts as the no-charge-details text, so getCostRule returns it before any load succeeds.
     */
    private String mCurrentCost = "暂无收费详情";
    /**
     * Stays null until a state 1 response carries data.
     */
    private String detailPloid;

    public BerthParkLotPresenter(Activity activity, BerthParkLotContract.IViewSub iView, BerthParkLotModel iModel) {
        super(activity, iView, iModel);
    }


    public boolean isSave() {
        return isSave;
    }

    public String getDetailPloid() {
        return detailPloid;
    }


    public String getCostRule() {
        return mCurrentCost;
    }

    public void searchParkDetailById(String parkInID) {

        Subscription subscribe = mModel.searchParkDetailById(parkInID)
                .compose(RxUtils.<ParkInfoModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkInfoModel result) {
                        if (null != result) {
                            // States 0 and 2, like a null response or null data, show the failure
                            // UI; any other state leaves the view as it was.
                            switch (result.state) {
                                case 0:
                                    mView.setFailUI();
                                    break;
                                case 1:
                                    ParkInfoModel.DataEntity data = result.getData();

                                    if (null == data) {
                                        mView.setFailUI();

                                    } else {
                                        // The id and the raw charge rule are stored before the
                                        // reform check, so the id is kept even when the rule is
                                        // overwritten below.
                                        detailPloid = data.getId();
                                        mCurrentCost = data.getChargerule();
                                        mView.displayBenthImg(result.getParkbeepic(), data.getPicture());
                                        // A reformstatus of "2" replaces the stored rule with the
                                        // default text and shows it as the cost rule, so a lot
                                        // whose chargerule is set still reports the default text
                                        // through getCostRule; any other status shows the price
                                        // data.
                                        if (data.getReformstatus().equals("2")) {
                                            mCurrentCost = "暂无收费详情";
                                            mView.setCostRuleUI(mCurrentCost);
                                        } else {
                                            mView.setPriceData(data);
                                        }
                                        mView.setBerthDiscount(data.activitydetails);
                                    }
                                    break;
                                case 2:
                                    mView.setFailUI();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            mView.setFailUI();
                        }

                    }
                });

        rxManage.add(subscribe);
    }


}
