/*
 * Backs the coupon-sending screen: it loads a merchant's ticket statistics, looks up the parking
 * time and amount due for a plate or phone, and sends a coupon by hand. Each request goes from
 * SendCouponModel through RxUtils.getScheduler into a BaseSubscriber and is added to rxManage.
 * Results reach the screen by casting the view to SendCouponActivity, so that activity must be the
 * view. After a successful send, the screen's data is requested again.
 */
package com.lanlatro.epark.merchant.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.merchant.entity.OrderReceivablePrice;
import com.lanlatro.epark.merchant.entity.TicketCensus;
import com.lanlatro.epark.merchant.model.SendCouponModel;
import com.lanlatro.epark.merchant.ui.activity.SendCouponActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IView;

import rx.Subscription;

public class SendCouponPresenter extends BasePresenter<IView, SendCouponModel> {
    public SendCouponPresenter(Activity context, IView mView, SendCouponModel mModel) {
        super(context, mView, mModel);
    }

    //商家卷统计
    public void getTicketCensus(String merchantId, String plocomid) {
        // The census object goes to the activity as received; no fields are read here.
        Subscription sub = mModel.getTicketCensus(merchantId, plocomid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<TicketCensus>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(TicketCensus census) {
                        ((SendCouponActivity) mView).setTicketCensus(census);
                    }
                });
        rxManage.add(sub);
    }


    //获取实际计算金额
    public void getOrderReceivableprice(String carnumberortel, String plocomid) {
        // An empty plate or phone skips the request; a null one throws on isEmpty.
        if(carnumberortel.isEmpty()){
            return;
        }
        Subscription sub = mModel.getOrderReceivableprice(carnumberortel, plocomid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<OrderReceivablePrice>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(OrderReceivablePrice orderReceivablePrice) {
                        try {
                            // actualduration is parsed as a long and divided by 1000, so it is
                            // taken as milliseconds. Example: "3725000" becomes 3725 seconds,
                            // shown as 1小时2分5秒. A non-numeric or null value throws
                            // NumberFormatException, and the activity shows its no-car state
                            // instead.
                            String s=secondToTime(Long.valueOf(orderReceivablePrice.getActualduration())/1000);
                            ((SendCouponActivity) mView).showCarTime(s, orderReceivablePrice.getReceivableprice());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            ((SendCouponActivity) mView).showNoCar();
                        }
                    }
                });
        rxManage.add(sub);
    }
    /**
     * Splits seconds into days, hours, minutes and seconds, dropping leading units that are zero
     * but keeping zeros inside. Examples: 90061 gives 1天1小时1分1秒, 3605 gives 1小时0分5秒, and 45 gives
     * 45秒. Zero or negative input falls through to the seconds-only form.
     */
    private String secondToTime(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (0 < days) {
            return days + "天" + hours + "小时" + minutes + "分" + second + "秒";
        } else {
            if (0 < hours) {
                return hours + "小时" + minutes + "分" + second + "秒";
            } else {
                if (0 < minutes) {
                    return minutes + "分" + second + "秒";
                } else {
                    return second + "秒";
                }
            }
        }
    }

    //发送优惠券
    public void manualSendTicket(String merchantId,String ticketsId,String carnumberortel,String plocomid){
        // On success it shows the server message, requests the screen data again and opens a 发送成功
        // dialog. On any error, BaseSubscriber's handling runs first, then a 发送失败 dialog opens.
        Subscription sub=mModel.manualSendTicket(merchantId, ticketsId, carnumberortel, plocomid)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView){
                    @Override
                    protected void onUserSuccess(ResBase base){
                        mView.showMsg(base.msg);
                        ((SendCouponActivity)mView).reqData();
                        ((SendCouponActivity)mView).showDialogSendOK("发送成功");
                    }
                    @Override
                    public void onError(Throwable e){
                        super.onError(e);
                        ((SendCouponActivity)mView).showDialogSendOK("发送失败");
                    }
                });
        rxManage.add(sub);

    }
}
