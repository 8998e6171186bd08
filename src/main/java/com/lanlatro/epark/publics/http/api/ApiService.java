/*
 * Declares the Retrofit endpoints used to reach the backend, each returning an RxJava 1
 * Observable, so the Retrofit instance must have an RxJava 1 call adapter. Almost every method
 * targets the same relative path, lastPath, and passes all of its parameters in a TreeMap. Two
 * requests therefore differ only in the map's contents and in the response class Retrofit
 * deserializes into. A TreeMap iterates in ascending key order, so query strings list parameters
 * sorted by key and each key appears once. The two multipart upload methods instead take a
 * caller-supplied URL or the base URL's own directory.
 */
package com.lanlatro.epark.publics.http.api;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.entity.RefundBalance;
import com.lanlatro.epark.http.entity.RefundListEntity;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.entity.zhenjiangBase;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.http.mode.IntegralRes;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.http.mode.ResCarPlateList;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.AppPayRequest;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthModel;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.invoice.entity.InvoiceDetail;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.entity.ResDiscount;
import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordList;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.entity.ResIntegralGoodsList;
import com.lanlatro.epark.mine.entity.ResIntegralLogList;
import com.lanlatro.epark.mine.entity.ResIntegralRuleList;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.near.entity.ParkingLocationRes;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.parking.entity.ResOrderRecord;
import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.entity.ResRefundInfoBean;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.entity.WhetherUseCouponRes;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.lanlatro.epark.trinity.entity.ResCarServicesData;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;

import java.util.TreeMap;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 描述:网络请求接口
 */
public interface ApiService {


    final static String lastPath = "data";

    /**
     * encoded = true tells Retrofit not to percent-encode keys or values, so callers must encode
     * them first. For example, a value of "a%20b" is sent unchanged and the server reads "a b".
     * Without the flag it would become "a%2520b". Retrofit rejects a null map, key or value with
     * an IllegalArgumentException.
     */
    @GET(lastPath)
    Observable<ResPromotionMultiEntity> counttimes(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Without encoded, Retrofit percent-encodes each key and value itself, so callers pass raw
     * text here. Pre-encoded text would be encoded twice.
     */
    @GET(lastPath)
    Observable<ResPromotionMultiEntity> showqueryDisclaimer(@QueryMap TreeMap<String, String> tm);

    /**
     * Same query as the counttimes call pattern, deserialized into ResPromotionMultiEntity; only
     * the map contents tell the server which data to return.
     */
    @GET(lastPath)
    Observable<ResPromotionMultiEntity> reqActShowList(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * The response is read only as the base ResBase type, so any fields beyond those ResBase
     * declares are dropped during deserialization.
     */
    @GET(lastPath)
    Observable<ResBase> reqActShow(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * The nested generic return type gives the converter the full element type, so the list inside
     * the wrapper is built as CardEntity objects rather than untyped maps.
     */
    @GET(lastPath)
    Observable<zhenjiangBase<CardListEntity<CardEntity>>> CardInfo(@QueryMap TreeMap<String, String> tm);

    /**
     * Plain query without pre-encoding; the result is read only as ResBase.
     */
    @GET(lastPath)
    Observable<ResBase> GiftInfo(@QueryMap TreeMap<String, String> tm);

    /**
     * 公共接口模板
     */
    @GET(lastPath)
    <T extends ResBase> Observable<T> reqListData(@QueryMap TreeMap<String, String> tm);


    /**
     * 公共接口模板
     */
    @GET(lastPath)
    Observable<ResBase> reqBase(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * 公共接口模板(表单提交)
     */
    @FormUrlEncoded
    @POST(lastPath)
    Observable<ResBase> reqBase2(@FieldMap(encoded = true) TreeMap<String, String> tm);


    /**
     * 公共接口模板
     */
    @GET(lastPath)
    Observable<ResBaseList> reqPtrListData(@QueryMap TreeMap<String, String> tm);

    /**
     * Query values are encoded by Retrofit here, so a raw phone number or other text can go
     * straight into the map.
     */
    @GET(lastPath)
    Observable<CheckPhoneEntity> reqPhoneExist(@QueryMap TreeMap<String, String> tm);

    /**
     * Returns a GetSecurityCodeModel; the matching server check is made separately through
     * checkMsgCode further down.
     */
    @GET(lastPath)
    Observable<GetSecurityCodeModel> reqMsgCode(@QueryMap TreeMap<String, String> tm);

    /**
     * Uses encoded = true, unlike reqLogin below, although both deserialize into
     * LoginRegisterInfo. Values with reserved characters must be encoded before they go into this
     * map.
     */
    @GET(lastPath)
    Observable<LoginRegisterInfo> reqRegister(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<UserProtocolEntity> reqProtocol(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<SelectCityEntity> reqCityList(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResFeedbackInfo> reqFeedbackInfo(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBase> reqSetPwd(@QueryMap TreeMap<String, String> tm);

    /**
     * Shares the LoginRegisterInfo response type with reqRegister and reqAddMebShareRecordt, but
     * Retrofit encodes this map's values itself.
     */
    @GET(lastPath)
    Observable<LoginRegisterInfo> reqLogin(@QueryMap TreeMap<String, String> tm);


    /**
     * All reservation calls from here through reqBerthBookChek take pre-encoded maps and differ
     * only in the response class.
     */
    @GET(lastPath)
    Observable<ResReservedStopInfo> reqReservedList(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResReservedDetailInfo> reqReservedDetail(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResReservedCancelInfo> reqReservedCancel(@QueryMap(encoded = true) TreeMap<String, String> tm);


    @GET(lastPath)
    Observable<ResReservedApplyInfo> reqAvailableBerth(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * 申请车位
     */
    @GET(lastPath)
    Observable<ResReservedApplyResultInfo> reqBerthBook(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /*预约检测车位*/
    @GET(lastPath)
    Observable<ResReservedCheckInfo> reqBerthBookChek(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Pre-encoded query whose response is read as ResContributeRecord.
     */
    @GET(lastPath)
    Observable<ResContributeRecord> reqContributeList(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * 获取附近车位信息列表接口：
     */
    @GET(lastPath)
    Observable<NearInfoData> reqNearList(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /*查询绑定车牌信息请求*/
    @GET(lastPath)
    Observable<ResBase> reqBindCarNum(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Raw values; Retrofit applies the percent-encoding.
     */
    @GET(lastPath)
    Observable<ResCarPlateList> reqCarList(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBackRecord> reqBackListData(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBackDetail> reqBackDetails(@QueryMap TreeMap<String, String> tm);

    /*解绑*/
    @GET(lastPath)
    Observable<ResBase> reqUnBindCar(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * reqApplyRenew, reqBerthState and reqParkApply all deserialize into ResPark. Of these three,
     * only reqParkApply expects pre-encoded values.
     */
    @GET(lastPath)
    Observable<ResPark> reqApplyRenew(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResPark> reqBerthState(@QueryMap TreeMap<String, String> tm);

    /**
     * Returns the same ParkingOrderInfoModel type as getMebRoadParkingOrder, so one parser handles
     * both responses.
     */
    @GET(lastPath)
    Observable<ParkingOrderInfoModel> getParkingState(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResPark> reqParkApply(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResRechargeSubMoney> reqRecharge(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResRechargeRecord> reqRechargeList(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBase> reqDeleteOrder(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBase> reqComplaint(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * ResBaseList is parameterized here so its list is built as ResDiscountDataEntity items; the
     * raw ResBaseList returned by reqPtrListData carries no element type.
     */
    @GET(lastPath)
    Observable<ResBaseList<ResDiscountDataEntity>> getMebDiscountList(@QueryMap TreeMap<String, String> tm);

    /**
     * Pre-encoded query deserialized into ResMonthCardList; the single-card detail comes from
     * getCardDetailInfo.
     */
    @GET(lastPath)
    Observable<ResMonthCardList> getMonthCardList(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResCardSectionModel> getAvaliableStation(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * The result is read only as ResBase, so only the fields ResBase declares are available to
     * callers.
     */
    @GET(lastPath)
    Observable<ResBase> reqApplyCharge(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ChargeBerthModel> reqChargeDetails(@QueryMap TreeMap<String, String> tm);

    /**
     * Shares ResRechargeSubMoney with reqRecharge and several payment calls below, so those
     * responses are handled with one class.
     */
    @GET(lastPath)
    Observable<ResRechargeSubMoney> reqChargeNum(@QueryMap TreeMap<String, String> tm);

    /**
     * reqAutoPayInfo and reqSetAutoPay both return ResAutoPay, so the state after a change arrives
     * in the same shape as a plain read.
     */
    @GET(lastPath)
    Observable<ResAutoPay> reqAutoPayInfo(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResAutoPay> reqSetAutoPay(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * 获取停车费用规则
     */
    @GET(lastPath)
    Observable<ResParkPrice> reqParkPrice(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * The invoice calls from here through reqMebCouponList all take pre-encoded maps.
     */
    @GET(lastPath)
    Observable<ResElectronicInvoiceList> reqInvoicingPlansGroupByCanton(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResEleInvoiceRecordList> reqMebInvoiceList(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResInvoiceDetailEntity> reqMebInvoiceDetail(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Same request shape as reqMebInvoiceDetail but deserialized into InvoiceDetail instead of
     * ResInvoiceDetailEntity.
     */
    @GET(lastPath)
    Observable<InvoiceDetail> reqMebInvoiceDetail2(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResCouponList> reqMebCouponList(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResOrderRecord> reqUnpayOrdersByCarPlate(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * A POST that still carries its parameters as a query map. The parameters go in the URL and
     * Retrofit sends an empty request body, unlike reqBase2, which puts its fields in a form body.
     */
    @POST(lastPath)
    Observable<WhetherUseCouponRes> whetherUseCoupon(@QueryMap TreeMap<String, String> tm);


    @GET(lastPath)
    Observable<ResCarVeri> reqVeriCar(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Raw values; Retrofit percent-encodes them.
     */
    @GET(lastPath)
    Observable<IntegralRes> getUserIntegral(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResAppUpdate> reqAppUpdate(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResViolationInquiryEntity> reqViolationInquiryInfo(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<UserModel> reqUserInfos(@QueryMap TreeMap<String, String> tm);

    /**
     * Despite the name, this is a GET that sends only the map. The file itself goes through
     * uploadPic or upLoadHeadPic.
     */
    @GET(lastPath)
    Observable<PhotoInfo> getUploadPic(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBase> setNickName(@QueryMap(encoded = true) TreeMap<String, String> tm);


    @GET(lastPath)
    Observable<ResLimitRecharge> reqLimitRecharge(@QueryMap TreeMap<String, String> tm);


    /**
     * reqArrearsList expects pre-encoded values, while reqArrearsPay below leaves encoding to
     * Retrofit.
     */
    @GET(lastPath)
    Observable<ResArrearsRecord> reqArrearsList(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBase> reqArrearsPay(@QueryMap TreeMap<String, String> tm);

    /**
     * getCalculateTotalRefundByPhoneNumber and addrefund both deserialize into ResRefundInfoBean.
     */
    @GET(lastPath)
    Observable<ResRefundInfoBean> getCalculateTotalRefundByPhoneNumber(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResRefundInfoBean> addrefund(@QueryMap TreeMap<String, String> tm);

    /**
     * Both batch arrears calls return ResRechargeSubMoney. This one is a GET with a pre-encoded
     * map; the next is a POST with Retrofit-encoded values and an empty body.
     */
    @GET(lastPath)
    Observable<ResRechargeSubMoney> appArrearsPayBatchByThirdParty(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @POST(lastPath)
    Observable<ResRechargeSubMoney> appArrearsPayBatchBycoupon(@QueryMap TreeMap<String, String> tm);

    /**
     * POST with query parameters only; the body is empty.
     */
    @POST(lastPath)
    Observable<ResBase> cdkExchange(@QueryMap TreeMap<String, String> tm);

    /**
     * POST with pre-encoded query parameters and an empty body.
     */
    @POST(lastPath)
    Observable<ResBase> integralExchange(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * The three integral calls from here take pre-encoded maps and differ only in their list
     * response types.
     */
    @GET(lastPath)
    Observable<ResIntegralRuleList> getIntegralWindowsInfo(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResIntegralGoodsList> getIntegralActListForApp(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResIntegralLogList> getUserIntegralDetailByApp(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Raw values; the response is read as ChargingOrderInfo.
     */
    @GET(lastPath)
    Observable<ChargingOrderInfo> getMebChargingOrder(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ScanDetailEntity> reqTobePayiedOrderDetailById(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResDiscount> getMebDiscount(@QueryMap TreeMap<String, String> tm);

    /**
     * getMebPloParkingOrder and getMebRoadParkingOrder differ only in response class:
     * ParkingLotOrderInfoModel versus ParkingOrderInfoModel.
     */
    @GET(lastPath)
    Observable<ParkingLotOrderInfoModel> getMebPloParkingOrder(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ParkingOrderInfoModel> getMebRoadParkingOrder(@QueryMap TreeMap<String, String> tm);

    /**
     * The typed ResBaseList makes the converter build ResParameterInfo elements.
     */
    @GET(lastPath)
    Observable<ResBaseList<ResParameterInfo>> reqParameterList(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResCarServicesData> reqCarLifeShowList(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResCarLifeListInfo> reqCarLifeList(@QueryMap TreeMap<String, String> tm);

    /**
     * reqCarLifeDetail and reqCarLifeOneList both deserialize into ResCarLifeDetailtInfo.
     */
    @GET(lastPath)
    Observable<ResCarLifeDetailtInfo> reqCarLifeDetail(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResCarLifeDetailtInfo> reqCarLifeOneList(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBaseList<JZImageEntity>> getAPPParkBannerList(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ParkingLocationRes> getParkingLocationByName(@QueryMap TreeMap<String, String> tm);

    /**
     * renewRoadCard and openRoadCard are POSTs whose pre-encoded parameters travel in the URL,
     * with an empty body.
     */
    @POST(lastPath)
    Observable<ResRechargeSubMoney> renewRoadCard(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @POST(lastPath)
    Observable<ResRechargeSubMoney> openRoadCard(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Pre-encoded query returning ParkInfoModel.
     */
    @GET(lastPath)
    Observable<ParkInfoModel> searchParkDetailById(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * reqNearList, reqParkPosList and reqDistancePosList all deserialize into NearInfoData, so one
     * parser handles each list.
     */
    @GET(lastPath)
    Observable<NearInfoData> reqParkPosList(@QueryMap(encoded = true) TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<NearInfoData> reqDistancePosList(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Returns NearInfo, not the NearInfoData wrapper used by the position lists above.
     */
    @GET(lastPath)
    Observable<NearInfo> reqBerthParkList(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBerthRecord> reqBerthList(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<RoadDataModel> reqRoadDetails(@QueryMap TreeMap<String, String> tm);

    /**
     * The next four lists use ResBaseList with an explicit element type; getSubstituteOrders and
     * reqStopListData share StopRecodeInfoNew.
     */
    @GET(lastPath)
    Observable<ResBaseList<ParkConsuInfo>> reqListNews(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBaseList<StopRecodeInfoNew>> getSubstituteOrders(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBaseList<StopRecodeInfoNew>> reqStopListData(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBaseList<ChargeRecodeInfoNew>> reqChargeRecodeListData(@QueryMap TreeMap<String, String> tm);

    @Multipart
    @POST()
    Observable<ResBase> uploadPic(@Url String url, @QueryMap(encoded = true) TreeMap<String, String> tm, @Part MultipartBody.Part file);

    @Multipart
    @POST("./")
    Observable<ResBase> upLoadHeadPic(@QueryMap(encoded = true) TreeMap<String, String> tm, @Part MultipartBody.Part file);


    /**
     * Shares the ResBackRecord type with reqBackListData, but Retrofit encodes this map's values.
     */
    @GET(lastPath)
    Observable<ResBackRecord> getBacksState(@QueryMap TreeMap<String, String> tm);

    /**
     * Raw values; the result is read only as ResBase.
     */
    @GET(lastPath)
    Observable<ResBase> reqUpdateClickRate(@QueryMap TreeMap<String, String> tm);

    /**
     * Written fully qualified because the imported LogoffInfo, used by reqLoginoffInfo, comes from
     * a different package with the same simple name.
     */
    @GET(lastPath)
    Observable<com.lanlatro.epark.logoff.entity.LogoffInfo> reqLogoffInfo(@QueryMap TreeMap<String, String> tm);

    /**
     * Uses the imported LogoffInfo class.
     */
    @GET(lastPath)
    Observable<LogoffInfo> reqLoginoffInfo(@QueryMap TreeMap<String, String> tm);



    /**
     * Raw values; the response is read as BaseInfoModel.
     */
    @GET(lastPath)
    Observable<BaseInfoModel> reqBaseInfo(@QueryMap TreeMap<String, String> tm);

    /**
     * Only ResBase is parsed, so the caller learns the result from the fields ResBase declares.
     */
    @GET(lastPath)
    Observable<ResBase> checkMsgCode(@QueryMap TreeMap<String, String> tm);

    /**
     * Pre-encoded map; the response has the same LoginRegisterInfo shape as reqLogin and
     * reqRegister.
     */
    @GET(lastPath)
    Observable<LoginRegisterInfo> reqAddMebShareRecordt(@QueryMap(encoded = true)TreeMap<String, String> tm);

    /**
     * Parses CardListEntity directly, without the zhenjiangBase wrapper that CardInfo expects
     * around the same list type.
     */
    @GET(lastPath)
    Observable<CardListEntity<CardEntity>> getkj(@QueryMap TreeMap<String, String> tm);

    /**
     * Raw values; the result is read only as ResBase.
     */
    @GET(lastPath)
    Observable<ResBase> endCharging(@QueryMap TreeMap<String, String> tm);

    /**
     * Another pre-encoded payment call that returns ResRechargeSubMoney.
     */
    @GET(lastPath)
    Observable<ResRechargeSubMoney> payOrderUnderway(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Raw values; the response is read as RefundBalance.
     */
    @GET(lastPath)
    Observable<RefundBalance> getRefundBalance(@QueryMap TreeMap<String, String> tm);

 /**
  * prepaymentParkingPay, getPrepayment and parkFreePay all take pre-encoded maps and return three
  * different response classes.
  */
 @GET(lastPath)
    Observable<ResRechargeSubMoney> prepaymentParkingPay(@QueryMap(encoded = true) TreeMap<String, String> tm);

 @GET(lastPath)
    Observable<PrepaymentEntity> getPrepayment(@QueryMap(encoded = true) TreeMap<String, String> tm);

 @GET(lastPath)
    Observable<PayResultInfo> parkFreePay(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Returns BindCarModel, while reqCarList returns ResCarPlateList; each parses its own response
     * shape.
     */
    @GET(lastPath)
    Observable<BindCarModel> getBindCarList(@QueryMap TreeMap<String, String> tm);

    /**
     * verifyrefundstatus, submitRefund and refundOrder have identical signatures, so only the map
     * contents tell them apart on the wire.
     */
    @GET(lastPath)
    Observable<ResBase> verifyrefundstatus(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBase> submitRefund(@QueryMap TreeMap<String, String> tm);

    @GET(lastPath)
    Observable<ResBase> refundOrder(@QueryMap TreeMap<String, String> tm);

    /**
     * Pre-encoded map; only ResBase is parsed.
     */
    @GET(lastPath)
    Observable<ResBase> addUseRecordRx(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * The typed list makes each element a RefundListEntity.
     */
    @GET(lastPath)
    Observable<ResBaseList<RefundListEntity>> getBalanceInfoByMemberId(@QueryMap TreeMap<String, String> tm);


    /**
     * Pre-encoded map; only ResBase is parsed.
     */
    @GET(lastPath)
    Observable<ResBase> reqLockCar(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Pre-encoded map returning ResChargePileInfo.
     */
    @GET(lastPath)
    Observable<ResChargePileInfo> reqChargePileInfo(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Returns a typed list of the same ResFeedbackInfo class that reqFeedbackInfo returns as a
     * single object.
     */
    @GET(lastPath)
    Observable<ResBaseList<ResFeedbackInfo>> reqFeedbackListData(@QueryMap TreeMap<String, String> tm);

    /*月卡详情*/
    @GET(lastPath)
    Observable<ResMonthCardInfo> getCardDetailInfo(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /*平台月卡办理接口*/
    @GET(lastPath)
    Observable<ResCardApplyResult> addMonthCard(@QueryMap(encoded = true) TreeMap<String, String> tm);

    /**
     * Pre-encoded map; the response is deserialized into AppPayRequest.
     */
    @GET(lastPath)
    Observable<AppPayRequest> getAppPayRequest(@QueryMap(encoded = true) TreeMap<String, String> tm);
}
