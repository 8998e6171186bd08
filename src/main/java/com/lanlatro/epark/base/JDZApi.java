/*
 * Declares the Retrofit endpoints the app calls, each as a method returning an RxJava Observable
 * of the parsed response type. Every method targets the same relative path "data", so nothing in
 * the URL tells the calls apart: which operation runs, and with what arguments, rests on the query
 * parameters the caller puts in the TreeMap. A TreeMap keeps its keys in natural order, so the
 * query string comes out sorted; for example {b=2, a=1} is sent as ?a=1&b=2. Most maps are marked
 * encoded = true, so callers must URL-encode values themselves, while getMebChargingOrder and
 * reqChargeDetails leave encoding to Retrofit.
 */
package com.lanlatro.epark.base;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.charge.entity.ChargModeEntity;
import com.lanlatro.epark.charge.entity.ChargeBerthEntity;
import com.lanlatro.epark.charge.entity.ChargingOrderInfo;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.BackPayCouponEntity;
import com.lanlatro.epark.entity.CanSellTicket;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.entity.InvoiceList;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.entity.PloCardAreaList;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeList;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.entity.ReInvoiceInfo;
import com.lanlatro.epark.entity.RoadCardInfo;
import com.lanlatro.epark.merchant.entity.AccountInfos;
import com.lanlatro.epark.merchant.entity.BuyCoupon;
import com.lanlatro.epark.merchant.entity.BuyCouponInfo;
import com.lanlatro.epark.merchant.entity.DynamicQrCode;
import com.lanlatro.epark.merchant.entity.HistoryTicketInfo;
import com.lanlatro.epark.merchant.entity.InvoiceEntity;
import com.lanlatro.epark.merchant.entity.OrderReceivablePrice;
import com.lanlatro.epark.merchant.entity.TicketCensus;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.parking.entity.ChargingDiscountEntity;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.reservedparkingspace.entity.CanPloCheckBean;
import com.lanlatro.epark.reservedparkingspace.entity.CheckResult;
import com.lanlatro.epark.reservedparkingspace.entity.PloDetailEntity;
import com.lanlatro.epark.reservedparkingspace.entity.PloInfoEntity;
import com.lanlatro.epark.reservedparkingspace.entity.PloListEntitiy;
import com.lanlatro.epark.reservedparkingspace.entity.RecordItemEntity;

import java.util.TreeMap;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface JDZApi {
    /**
     * 获取线上订单应收费用
     */
    @GET("data")
    Observable<OrderReceivablePrice> getOrderReceivableprice(@QueryMap(encoded = true) TreeMap<String, String> treeMap);

    /**
     * 余额订单查询
     */
    @GET("data")
    Observable<ChargingOrderInfo> getMebChargingOrder(@QueryMap TreeMap<String, String> treeMap);


    //获取充电信息
    @GET("data")
    Observable<ChargeBerthEntity> reqChargeDetails(@QueryMap TreeMap<String, String> treeMap);


    /**
     * With encoded = true Retrofit skips its own encoding, so any value holding reserved
     * characters must already be percent-encoded before it goes into the map.
     */
    @GET("data")
    Observable<InvoiceList> getCanInvoiceOrderList(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * The reply is parsed as ResBaseList, so one response yields many InvoiceEntity records rather
     * than a single object.
     */
    @GET("data")
    Observable<ResBaseList<InvoiceEntity>> getinvoicelist(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * Returns one ReInvoiceInfo object rather than a list.
     */
    @GET("data")
    Observable<ReInvoiceInfo> getInvoiceDetail(@QueryMap(encoded = true) TreeMap<String, String> treeMap);


    /**
     * 获取发送卡的列表
     */
    @GET("data")
    Observable<ResBaseList<HistoryTicketInfo>> getSendCouponsRecordList(@QueryMap(encoded = true) TreeMap<String, String> treeMap);

    /**
     * 手动发码
     */
    @GET("data")
    Observable<ResBase> manualSendTicket(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 发送卡到期查询
     */
    @GET("data")
    Observable<ResBaseList<BuyCouponInfo>> getTicketsListByComid(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 获取卡票下单的key和validate
     *
     * @param map 通行证不加密
     */
    @POST("data")
    Observable<DynamicQrCode> generateTicketValidKey(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 发送卡统计
     */
    @GET("data")
    Observable<TicketCensus> getTicketCensus(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * @param requestMap 请求参数map
     * @return 车辆列表
     */
    @GET("data")
    Observable<ResBaseList<String>> searchcar(@QueryMap(encoded = true) TreeMap<String, String> requestMap);

    //获取商家子账号列表
    @GET("data")
    Observable<AccountInfos> findMerchantEmployees(@QueryMap(encoded = true) TreeMap<String, String> map);


    //获取商家子账号信息
    @GET("data")
    Observable<ResBase> saveMerchantEmployee(@QueryMap(encoded = true) TreeMap<String, String> map);

    //删除商家子账号信息
    @GET("data")
    Observable<ResBase> deleteMerchantEmployee(@QueryMap(encoded = true) TreeMap<String, String> map);

    //商家子账号更改状态
    @GET("data")
    Observable<ResBase> updateMerchantEmployeeStat(@QueryMap(encoded = true) TreeMap<String, String> map);


    /**
     * 获取外场登录后的信息，根据userid或者phone
     */
    @GET("data")
    Observable<MerchantInfo> getMonitorByUserPhone(@QueryMap(encoded = true) TreeMap<String, String> requestMap);


    /**
     * 获取商家登录后的信息，根据userid或者phone
     */
    @GET("data")
    Observable<MerchantInfo> getMerchantByUserPhone(@QueryMap(encoded = true) TreeMap<String, String> map);


    /**
     * A general call for any request whose reply needs only the ResBase fields. Because the path
     * is always "data", one method can serve several such operations, told apart only by what the
     * caller places in the map.
     */
    @GET("data")
    Observable<ResBase> returnResBaseMethod(@QueryMap(encoded = true) TreeMap<String, String> map);


    /**
     * 获取子账号权限信息
     */
    @GET("data")
    Observable<ResBase> getPowersByUserPhone(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 计费
     */
    @GET("data")
    Observable<RoadCardInfo> getRoadCardInfo(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 临时卡查询
     */
    @GET("data")
    Observable<ResBaseList<RoadCardInfo>> getRoadCardList(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 每日卡查询
     */
    @GET("data")
    Observable<ResBaseList<CardOneDayInfo>> getCardOneDayList(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 每日卡计费
     */
    @GET("data")
    Observable<CardOneDayInfo> getCardOneDayInfo(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 通用卡查询
     */
    @GET("data")
    Observable<ResBaseList<GeneralCardInfo>> getGeneralCardList(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * 通用卡计费
     */
    @GET("data")
    Observable<GeneralCardInfo> getGeneralCardInfo(@QueryMap(encoded = true) TreeMap<String, String> map);

    /*****************************************
     * 摇一摇                                                    *
     *****************************************/
    @GET("data")
    Observable<ChargModeEntity> getRealChargeList(@QueryMap(encoded = true) TreeMap<String, String> requestMap);

    /**
     * 查询所有 摇一摇 优惠卷
     */
    @GET("data")
    Observable<ResBaseList<ChargingDiscountEntity>> getChaConponActDayConpon(@QueryMap(encoded = true) TreeMap<String, String> requestMap);

    /**
     * 售卖充电优惠券、抽奖优惠券时的记录
     */
    @GET("data")
    Observable<ResBaseList<BuyCouponInfo>> getTicketBillList(@QueryMap(encoded = true) TreeMap<String, String> requestMap);

    /**
     * 摇一摇
     */
    @GET("data")
    Observable<ResBase> getChaConponActRobDayConpon(@QueryMap(encoded = true) TreeMap<String, String> requestMap);

    /**
     * 定时器 拉取 充电购买优惠卷 记录，主要在未支付时生效
     */
    @GET("data")
    Observable<ResBaseList<TicketPurchaseRecordEntity>> getChaConponActBuyConponDetail(@QueryMap(encoded = true) TreeMap<String, String> requestMap);

    /**
     * 拉取充电购买优惠卷
     */
    @GET("data")
    Observable<ResBaseList<ChargingDiscountEntity>> getChaConponActBuyConpon(@QueryMap(encoded = true) TreeMap<String, String> requestMap);

    /**
     * 用户抢到的卡在付款之前需将此订单状态变成已支付
     */
    @GET("data")
    Observable<ResRechargeSubMoney> payCoupons(@QueryMap(encoded = true) TreeMap<String, String> requestMap);

    /**
     * 充电购买 订单 集体查看
     */
    @GET("data")
    Observable<ResBaseList<TicketPurchaseRecordEntity>> getChaConponOrder(@QueryMap(encoded = true) TreeMap<String, String> requestMap);


    /**
     * Unlike its neighbours, the reply is parsed as a single BuyCoupon object rather than a list
     * or bare ResBase.
     */
    @GET("data")
    Observable<BuyCoupon> buycouponlimit(@QueryMap(encoded = true) TreeMap<String, String> requestMap);


    // 预约数据

    // 请求参数列表
    @GET("data")
    Observable<ResBaseList<PloInfoEntity>> getParamListDialog(@QueryMap(encoded = true) TreeMap<String, String> map);

    // 请求参数列表
    @GET("data")
    Observable<PloInfoEntity> getAppParamList(@QueryMap(encoded = true) TreeMap<String, String> map);


    /**
     * Returns only ResBase, so the caller learns the outcome from the base fields and gets no
     * updated record back; fetch the data again with another call if it is needed.
     */
    @GET("data")
    Observable<ResBase> remoteCancelAppointment(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * The reply parses into CanPloCheckBean rather than bare ResBase, so what the check reports is
     * read from that bean's fields.
     */
    @GET("data")
    Observable<CanPloCheckBean> remoteBoolBlackWhite(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * Like the cancel call, this reports only the ResBase outcome.
     */
    @GET("data")
    Observable<ResBase> remoteAddCarAppointment(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * Returns one PloDetailEntity object.
     */
    @GET("data")
    Observable<PloDetailEntity> remoteGetAppointmentPloDate(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * This and the next three calls each return a ResBaseList, of PloListEntitiy,
     * RecordItemEntity, PloSearchInfo and PloCardInfo respectively.
     */
    @GET("data")
    Observable<ResBaseList<PloListEntitiy>> getPloList(@QueryMap(encoded = true) TreeMap<String, String> map);

    @GET("data")
    Observable<ResBaseList<RecordItemEntity>> getPloRecordList(@QueryMap(encoded = true) TreeMap<String, String> map);

    @GET("data")
    Observable<ResBaseList<PloSearchInfo>> getPloSearchInfoList(@QueryMap(encoded = true) TreeMap<String, String> map);

    @GET("data")
    Observable<ResBaseList<PloCardInfo>> getPloCardList(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * Single-object counterpart to getPloCardList, parsing one PloCardInfo.
     */
    @GET("data")
    Observable<PloCardInfo> getPloCardInfo(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * This and the next call reply with their own holder types, PloCardAreaList and
     * PloCardTypeList, rather than ResBaseList, so their contents are read through those classes.
     */
    @GET("data")
    Observable<PloCardAreaList> reqPloCardAreaList(@QueryMap(encoded = true) TreeMap<String, String> map);

    @GET("data")
    Observable<PloCardTypeList> reqCheckSupportMonthCard(@QueryMap(encoded = true) TreeMap<String, String> map);

    //车辆绑定
    //联网抄牌待认证绑定车辆
    @GET("data")
    Observable<ResBase> uploadCarCertified(@QueryMap(encoded = true) TreeMap<String, String> map);


    //获取未缴费金额  已付费 已退费 月付费金额
    @GET("data")
    Observable<ArrearsResultInfo> isArrears(@QueryMap(encoded = true) TreeMap<String, String> options);

    /**
     * The reply is parsed as a BackPayCouponEntity; the request is described only by the map's
     * parameters.
     */
    @GET("data")
    Observable<BackPayCouponEntity> reqCheckCouponBycouponno(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * Returns a ResCouponEntity wrapper rather than a ResBaseList.
     */
    @GET("data")
    Observable<ResCouponEntity> reqUsableCoupon(@QueryMap(encoded = true) TreeMap<String, String> map);

    /**
     * Replies with a CheckResult object instead of bare ResBase.
     */
    @GET("data")
    Observable<CheckResult> checkCarAppointmentCondition(@QueryMap(encoded = true) TreeMap<String, String> requestMap);

    /**
     * List call: items arrive wrapped in ResBaseList<CanSellTicket>.
     */
    @GET("data")
    Observable<ResBaseList<CanSellTicket>> getCanSellTicketsList(@QueryMap(encoded = true) TreeMap<String, String> map);

}
