/*
 * Builds the request parameter maps for the parking payment calls and returns the Observable that
 * apiService gives back for each one. Every method takes the same path. It starts from
 * MajorEx.getTreeMapByT, puts a "method" name and its fields, and may pass the map through
 * MajorEx.getComId. It then runs the map through MajorEx.securityKeyMethodEnc and hands the result
 * to an apiService call. Optional fields are checked first and left out of the map when absent.
 * The only shared state is the inherited apiService and the two recharge type constants.
 */
package com.lanlatro.epark.parking.model;

import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class  PayModel extends BaseModel {

    /**
     * Values meant for reqChargeNum's rechargeType argument; they reach the request only when an
     * arrearid is present.
     */
    public final String RECHARGE_TYPE_BACK ="1";//停车费
    public final String RECHARGE_TYPE_MONTH ="2";//包月费用

    /**
     * paramPayModel must be non-null. channel is sent as its String.valueOf text, rechargemoney
     * and issubstitute are always put, and every other key depends on the checks below.
     */
    public Observable<ResRechargeSubMoney> reqChargeNum(ParamPayModel paramPayModel,String rechargeType){
        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("method", "recharge");
        map.put("channel",String.valueOf(paramPayModel.channel));
        map.put("rechargemoney",paramPayModel.rechargemoney);
        map.put("issubstitute" ,paramPayModel.issubstitute);
        // With arrearid "A1" and RECHARGE_TYPE_MONTH, the map gets rechargetype "2" and rechargeid
        // "A1". With an empty or null arrearid, neither key is sent and rechargeType is ignored.
        if (!TextUtils.isEmpty(paramPayModel.arrearid)) {
            map.put("rechargetype", rechargeType);//1=停车费,2=包月费用
            map.put("rechargeid", paramPayModel.arrearid);
        }
        if (!TextUtils.isEmpty(paramPayModel.couponno)) {
            map.put("couponno",paramPayModel.couponno);
        }
        // Unlike the later methods, a null multiPayInfo is allowed here, because both it and its
        // sub_type are checked before use.
        if (paramPayModel.multiPayInfo != null && paramPayModel.multiPayInfo.sub_type != null){
            map.put("sub_type", paramPayModel.multiPayInfo.sub_type);
        }
        // The returned map replaces the local one and is what apiService receives, so every field
        // is put before this call.
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqChargeNum(map);
    }

    //欠费停车单
    public Observable<ResBase> reqArrearsPay(ParamPayModel model) {
        // Pays the unpaid order whose id is taken from arrearid. couponno is added only when it is
        // non-empty.
        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("method", "arrearsPay");
        map.put("orderid", model.arrearid);
        map.put("issubstitute",model.issubstitute);
        if (!TextUtils.isEmpty(model.couponno))
            map.put("couponno",model.couponno );
        map = MajorEx.securityKeyMethodEnc(map);

        return apiService.reqArrearsPay(map);
    }

    //欠费停车单(政府车队车)
    public Observable<ResBase> reqArrearsPay_gov(ParamPayModel model) {
        // Same request as reqArrearsPay plus the goveCouponType key; both go to
        // apiService.reqArrearsPay.
        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("method", "arrearsPay");
        map.put("orderid", model.arrearid);
        map.put("issubstitute",model.issubstitute);
        map.put("goveCouponType","1" );//公务车扣减方式(0微信扣减，1政府车队车扣减)
        if (!TextUtils.isEmpty(model.couponno))
            map.put("couponno",model.couponno );

        map = MajorEx.securityKeyMethodEnc(map);

        return apiService.reqArrearsPay(map);
    }

    //快速续费
    public Observable<ResPark> reqApplyRenew( String berthcode, String applyduration, String comId) {

        // Renewal sends only berthcode and applyduration. The map and comId then pass through
        // MajorEx.getComId, whose returned map is used from then on.
        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("method", "parkRenew");
        map.put("berthcode", berthcode);
        map.put("applyduration", applyduration);

        map = MajorEx.getComId(map, comId);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqApplyRenew(map);
    }

    //预付费停车支付
    public Observable<ResRechargeSubMoney> prepaymentParkingPay( String berthcode, String applyduration, String vehicletype, String price, String applytype, String comId, String couponno, BindCarInfo mCurCarInfo,MultiPayInfo multiPayInfo) {

        // multiPayInfo must be non-null, because paytype is read from it without a check.
        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("method", "prepaymentParkingPay");
        map.put("berthcode", berthcode);
        map.put("applyduration", applyduration);
        map.put("vehicletype",vehicletype);
        map.put("price",price);
        map.put("applytype",applytype);
        map.put("paytype",multiPayInfo.paytype);
        // channel and sub_type are tested only for null, so an empty string is still sent.
        // couponno is different: it is skipped when empty, so channel "" is put while couponno ""
        // is not.
        if (multiPayInfo.channel != null){
            map.put("channel",multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null){
            map.put("sub_type",multiPayInfo.sub_type);
        }
        if (!TextUtils.isEmpty(couponno)) {
            map.put("couponno", couponno);
        }
        // carplate is sent only when both mCurCarInfo and its car number are non-null.
        if (mCurCarInfo != null) {
            String carplate = mCurCarInfo.getCarnumber();
            if (carplate != null) {
                map.put("carplate", carplate);
            }
        }
        map = MajorEx.getComId(map, comId);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.prepaymentParkingPay(map);
    }


    /**
     * Pays an order that is in progress. multiPayInfo must be non-null, because paytype is read
     * from it directly.
     */
    public Observable<ResRechargeSubMoney> payOrderUnderway(String orderId, String comId, String preferentiaMemberId,
                                                            String substituteType, String ordermebId, String machinecode,
                                                            String platenum_ft, String isMebCalcPrice, String spaceno,
                                                            String applyPrice ,MultiPayInfo multiPayInfo) {

        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("method", "payOrderUnderway");
        map.put("orderid", orderId);
        // issubstitute is left out when substituteType is null or empty, while ordermebid and
        // applyprice are always put through getNotEmptyStr.
        if (!TextUtils.isEmpty(substituteType))
            map.put("issubstitute", MajorEx.getNotEmptyStr(substituteType));// 调用代付接口时必传(用车余额支付(1))
        map.put("ordermebid", MajorEx.getNotEmptyStr(ordermebId));//用于代付功能时必传(被代付人的消费者id)
        map.put("applyprice", MajorEx.getNotEmptyStr(applyPrice));
        map.put("paytype", multiPayInfo.paytype);//(1：人保2：楚天3：银联3.0)
        if (multiPayInfo.channel != null){
            map.put("channel", multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null){
            map.put("sub_type", multiPayInfo.sub_type);
        }
        map = MajorEx.getComId(map, comId);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.payOrderUnderway(map);
    }

    //追溯支付接口
    public Observable<ResRechargeSubMoney> parkFreePay(ResOrderInfo orderInfo) {

        // Goes through apiService.payOrderUnderway with method parkFreePay. orderInfo must be
        // non-null, and its orderid and comid pass through getNotEmptyStr.
        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("method", "parkFreePay");
        map.put("orderid", MajorEx.getNotEmptyStr(orderInfo.orderid));//订单ID：必传
        if (!TextUtils.isEmpty(orderInfo.couponno)){
            map.put("couponno",orderInfo.couponno);//卡券编号
        }
        map = MajorEx.getComId(map, MajorEx.getNotEmptyStr(orderInfo.comid));
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.payOrderUnderway(map);
    }

    //追溯支付接口 (政府车队车)
    public Observable<ResRechargeSubMoney> parkFreePay_gov(String devdeducinfo,String idcardno, ResOrderInfo orderInfo) {

        // Adds the goveCouponType, carnumber and goveShopDeductionfee keys to the parkFreePay
        // request. devdeducinfo and idcardno are put as given, with no emptiness check.
        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("method", "parkFreePay");
        map.put("orderid", MajorEx.getNotEmptyStr(orderInfo.orderid));//订单ID：必传
        if (!TextUtils.isEmpty(orderInfo.couponno)){
            map.put("couponno",orderInfo.couponno);//卡券编号
        }

        map.put("goveCouponType","1" );//公务车扣减方式(0微信扣减，1政府车队车扣减)
        map.put("carnumber", devdeducinfo);//扣减车牌号
        map.put("goveShopDeductionfee", idcardno);//商家扣减时凭证券码

        map = MajorEx.getComId(map, MajorEx.getNotEmptyStr(orderInfo.comid));
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.payOrderUnderway(map);
    }

    //追溯订单支付
    public Observable<ResRechargeSubMoney> prepaymentparkFreePay(ResOrderInfo orderInfo, String price ,MultiPayInfo multiPayInfo) {

        // Here getComId runs before the optional keys, and the later puts go into the map it
        // returned. price is always sent through getNotEmptyStr.
        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("method", "prepaymentparkFreePay");
        map.put("orderid", MajorEx.getNotEmptyStr(orderInfo.orderid));
        map = MajorEx.getComId(map, MajorEx.getNotEmptyStr(orderInfo.comid));
        if (!TextUtils.isEmpty(orderInfo.couponno)) {
            map.put("couponno", orderInfo.couponno);
        }
        map.put("paytype", multiPayInfo.paytype);//(1：人保2：楚天3：银联3.0)
        if (multiPayInfo.channel != null){
            map.put("channel", multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null){
            map.put("sub_type", multiPayInfo.sub_type);
        }
        map.put("price", MajorEx.getNotEmptyStr(price));
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.payOrderUnderway(map);
    }

    //购买月卡订单支付
    public Observable<ResRechargeSubMoney> payMonthCardOrder(String monthcardid, String shouldPay,MultiPayInfo multiPayInfo) {
        // Month card payments add the module and service keys and skip getComId, yet still go
        // through apiService.payOrderUnderway.
        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("module","xianapp");
        map.put("service","XaAppCard");
        map.put("method", "payXaMonthCardOrder");
        map.put("monthcardid", MajorEx.getNotEmptyStr(monthcardid));
        map.put("shouldpay", MajorEx.getNotEmptyStr(shouldPay));
        map.put("paytype",multiPayInfo.paytype  );//(1：人保2：楚天3：银联3.0)
        if (multiPayInfo.channel != null){
            map.put("channel", multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null){
            map.put("sub_type", multiPayInfo.sub_type);
        }
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.payOrderUnderway(map);
    }

    //续订并续费
    public Observable<ResRechargeSubMoney> payMonthCardOrderRenew(String monthcardId, String orderId, String cardtypeId, String sectionid, String shouldpay, MultiPayInfo payInfo) {
        // Like payMonthCardOrder, but with method payPlusXaMonthCardOrder and the extra orderid,
        // cardtypeid and sectionid keys, each through getNotEmptyStr. payInfo must be non-null.
        TreeMap<String, String> map = MajorEx.getTreeMapByT();
        map.put("module","xianapp");
        map.put("service","XaAppCard");
        map.put("method", "payPlusXaMonthCardOrder");
        map.put("shouldpay", MajorEx.getNotEmptyStr(shouldpay));
        map.put("monthcardid", MajorEx.getNotEmptyStr(monthcardId));
        map.put("orderid", MajorEx.getNotEmptyStr(orderId));
        map.put("cardtypeid", MajorEx.getNotEmptyStr(cardtypeId));
        map.put("sectionid", MajorEx.getNotEmptyStr(sectionid));
        map.put("paytype",payInfo.paytype  );//(1：人保2：楚天3：银联3.0)
        if (payInfo.channel != null){
            map.put("channel", payInfo.channel);
        }
        if (payInfo.sub_type != null){
            map.put("sub_type", payInfo.sub_type);
        }
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.payOrderUnderway(map);
    }

}
