/*
 * Drives the booking form for one parking lot: it fetches the user's bound cars, loads the lot's
 * booking limits, checks black and white lists and submits a booking. Results of
 * remoteGetAppointmentPloDate are kept in fields (the whole entity plus maxnum, hasdate,
 * maxtimenum, appointmenttext and advanceday) for the view to read through getters. A submit goes
 * through remoteBoolBlackWhite, which calls remoteAddCarAppointment only for a car on neither
 * list. remoteAddCarAppointment reads the stored entity's isaudit, so a successful detail load
 * must come before it.
 */
package com.lanlatro.epark.reservedparkingspace.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.model.PloCardApplyModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.reservedparkingspace.entity.CanPloCheckBean;
import com.lanlatro.epark.reservedparkingspace.entity.PloDetailEntity;
import com.lanlatro.epark.reservedparkingspace.entity.PloSuccessEntity;
import com.lanlatro.epark.reservedparkingspace.interfaces.OnDetailDateGetContract;
import com.lanlatro.epark.reservedparkingspace.model.PloDetailModel;
import com.lanlatro.epark.reservedparkingspace.model.PloListCheckModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class PloOrderDetailPresenter extends BasePresenter<OnDetailDateGetContract.IViewSub,PloDetailModel> {

    /**
     * Last detail loaded by remoteGetAppointmentPloDate; it is null until that succeeds, and the
     * success path of remoteAddCarAppointment dereferences it.
     */
    private PloDetailEntity ploDetailEntity;


    public PloDetailEntity getPloDetailEntity() {
        return ploDetailEntity;
    }

    public void setPloDetailEntity(PloDetailEntity ploDetailEntity) {
        this.ploDetailEntity = ploDetailEntity;
    }

    private int maxnum;//最大预约的车位数量
    private int hasdate;//已预约的车位数量
    /**
     * Starts at 0 explicitly; like the other limits it is overwritten on each successful detail
     * load.
     */
    private int maxtimenum =0;
    private String appointmenttext = "" ;//预约说明，没有传空
    private int advanceday;//最多提前几天预约
    /**
     * Starts empty rather than null, so getmBindCarInfoList is usable before reqBindCarList
     * returns; a success replaces the whole list.
     */
    private List<BindCarInfo> mBindCarInfoList = new ArrayList<>();

    public PloOrderDetailPresenter(Activity activity, OnDetailDateGetContract.IViewSub iView, PloDetailModel fetchModel) {
        super(activity, iView, fetchModel);
    }

    public int getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }

    public int getHasdate() {
        return hasdate;
    }

    public void setHasdate(int hasdate) {
        this.hasdate = hasdate;
    }

    public int getMaxtimenum() {
        return maxtimenum;
    }

    public void setMaxtimenum(int maxtimenum) {
        this.maxtimenum = maxtimenum;
    }

    public List<BindCarInfo> getmBindCarInfoList() {
        return mBindCarInfoList;
    }

    public void setmBindCarInfoList(List<BindCarInfo> mBindCarInfoList) {
        this.mBindCarInfoList = mBindCarInfoList;
    }

    public String getAppointmenttext() {
        return appointmenttext;
    }

    public void setAppointmenttext(String appointmenttext) {
        this.appointmenttext = appointmenttext;
    }

    public void reqBindCarList() {
        rxManage.clear();
        Subscription subscription = new PloCardApplyModel().getBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel data) {
                        // The view is called before the field is updated, so getmBindCarInfoList
                        // still returns the previous list during onBindPlateData.
                        mView.onBindPlateData(data.getData());

                        mBindCarInfoList = data.getData();
                    }
                });
        rxManage.add(subscription);
    }

    /**
     *预约日期之前查询停车场详细信息
     */
    public void remoteGetAppointmentPloDate(String carNumber,String ploId){
        rxManage.clear();
        Subscription subscription = mModel.remoteGetAppointmentPloDate(carNumber,ploId)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<PloDetailEntity>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(PloDetailEntity ploDetailEntity) {

                        // Stores the entity and copies its limits before notifying the view, so
                        // getters called from onPloDetailEntity already see the new values.
                        setPloDetailEntity(ploDetailEntity);
                        maxnum = ploDetailEntity.maxnum;
                        hasdate = ploDetailEntity.hasdate;
                        maxtimenum = ploDetailEntity.maxtimenum;
                        appointmenttext = ploDetailEntity.appointmenttext;
                        advanceday = ploDetailEntity.advanceday;

                        mView.onPloDetailEntity(ploDetailEntity);
                    }
                });
        rxManage.add(subscription);
    }

    public int getAdvanceday() {
        return advanceday;
    }

    public void setAdvanceday(int advanceday) {
        this.advanceday = advanceday;
    }

    //判断是否是白名单用户
    public void remoteBoolBlackWhite(final String carnumber, final String ploid, final String data, final String daterange, final String ploname, final String stopdate){

        // Does not clear rxManage; on the plain-user path remoteAddCarAppointment clears it from
        // inside this callback.
        Subscription  subscription = new PloListCheckModel().remoteBoolBlackWhite(ploid,carnumber)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<CanPloCheckBean>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(CanPloCheckBean canPloCheckBean) {
                        // The blacklist is tested first, so a car flagged both black and white
                        // gets the blacklist message. Only when neither isblack nor iswhite is 1
                        // does the submit run, and it receives all six arguments unchanged.
                        if(canPloCheckBean.isblack==1){
                            mView.showMsg("您已被该车场拉黑，请联系车场管理人员");//黑名单用户
                        }else if(canPloCheckBean.iswhite==1){
                            mView.showMsg("您是该车场白名单客户，无需预约即可停车");//白名单用户
                        }else{
                            remoteAddCarAppointment(carnumber,ploid,data,daterange,ploname,stopdate);
                        }
                    }
                });
        rxManage.add(subscription);

    }

    /**
     *预约车位提交
     */
    public void remoteAddCarAppointment(final String carnumber, String ploid, String data, final String daterange, final String ploname, final String stopdate){
        rxManage.clear();
        // Only the car number, lot id and data go to the server; daterange, ploname and stopdate
        // are used just to build the success screen's entity.
        Subscription subscription = mModel.remoteAddCarAppointment(carnumber,ploid ,data )
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        PloSuccessEntity info = new PloSuccessEntity();
                        info.ploname = ploname;
                        info.carnumber = carnumber;
                        info.stopdate = stopdate;
                        // Keeps the first and last pieces of the range: "08:00-12:00" gives
                        // "08:00-12:00", "08:00-10:00-12:00" also gives "08:00-12:00", and a range
                        // with no dash yields one piece, leaving str null.
                        String[] split = daterange.split("-");
                        String str=null;
                        if(split.length>1){
                            str = split[0]+"-"+split[split.length-1];
                        }
                        info.stoptimeinterval = str ;
                        // An isaudit of 0 marks the booking as needing approval, which switches
                        // the success screen's text.
                        info.needapprove = ploDetailEntity.isaudit==0;
                        mView.onPloDetailSubmitSuccess(info);
                    }
                });
        rxManage.add(subscription);
    }
}
