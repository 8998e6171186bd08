/*
 * Builds the payment requests for parking cards (car park month cards, general monthly and daily
 * cards, and kerbside road cards), for arrears paid by balance, third party or coupon, for buying
 * merchant coupons, and for checking whether a coupon may be used. Every public method follows one
 * path: take a base parameter map from MajorEx, add a method name and its own fields, pass the map
 * through MajorEx.securityKeyMethodEnc, and return the Observable from a service call made with
 * the resulting map. The methods share no mutable state. The one field is a static preferences
 * handle, used only for the member id in the coupon check. All methods use the inherited
 * apiService except coupon purchase, which creates its own service.
 */
package com.lanlatro.epark.parking.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.entity.PloCardAreaInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.RoadCardInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.merchant.entity.PayCouponInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.entity.WhetherUseCouponRes;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 订阅支付模块=====》派生于支付模块
 *
 */
public class PaySubModel extends PayModel {
    /**
     * Resolved once, when the class is first loaded, from the application that ApiBox holds at
     * that moment; every instance then shares this same handle.
     */
    private static SettingPreferences spUtil = SettingPreferences.getDefault(ApiBox.getInstance().application);

    /**
     * Pays for a car park month card (service PloMonthCard). paytype is "2" when the card reports
     * canRenew() and "1" otherwise. The card id and price go through getNotEmptyStr. For example,
     * a renewable card with price "30" and no coupon sends paytype "2", applyprice "30" and no
     * couponId key.
     */
    public Observable<ResRechargeSubMoney> payPloCardOrder(PloCardInfo ploCardInfo, String payMoney, MultiPayInfo multiPayInfo, String couponId) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByT();
        treeMap.put("method", "payMonthCardOnline");
        treeMap.put("service", "PloMonthCard");
        treeMap.put("monthcardid", MajorEx.getNotEmptyStr(ploCardInfo.getId()));
        treeMap.put("applyprice", MajorEx.getNotEmptyStr(payMoney));
        //paytype: 1.首次支付 2.续期月卡
        String payType = ploCardInfo.canRenew() ? "2" : "1";
        treeMap.put("paytype", payType);
        // TextUtils.isEmpty covers both null and "", so an absent coupon leaves the key out of the
        // map rather than sending an empty value.
        if (!TextUtils.isEmpty(couponId))
            treeMap.put("couponId", couponId);
        // A null channel falls back to "0", so the channel key is always present for this request.
        if (multiPayInfo.channel != null) {
            treeMap.put("channel", multiPayInfo.channel);
        } else {
            treeMap.put("channel", "0");
        }
        TreeMap<String, String> treeMapNew = MajorEx.securityKeyMethodEnc(treeMap);

        return apiService.payOrderUnderway(treeMapNew);
    }

    /**
     * 套餐卡-----包月
     *
     * @param generalCardInfo
     * @param payMoney
     * @param multiPayInfo
     * @param couponId
     * @return
     */
    public Observable<ResRechargeSubMoney> payGeneralCardOrder(GeneralCardInfo generalCardInfo, String payMoney, MultiPayInfo multiPayInfo, String couponId) {
        // Same field set and defaults as the car park card payment, but under service
        // PloGeneralMonthCard. paytype is again taken from the card's canRenew().
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByT();
        treeMap.put("method", "payMonthCardOnline");
        treeMap.put("service", "PloGeneralMonthCard");
        treeMap.put("monthcardid", MajorEx.getNotEmptyStr(generalCardInfo.getId()));
        treeMap.put("applyprice", MajorEx.getNotEmptyStr(payMoney));
        //paytype: 1.首次支付 2.续期月卡
        String payType = generalCardInfo.canRenew() ? "2" : "1";
        treeMap.put("paytype", payType);
        if (!TextUtils.isEmpty(couponId))
            treeMap.put("couponId", couponId);
        if (multiPayInfo.channel != null) {
            treeMap.put("channel", multiPayInfo.channel);
        } else {
            treeMap.put("channel", "0");
        }
        TreeMap<String, String> treeMapNew = MajorEx.securityKeyMethodEnc(treeMap);

        return apiService.payOrderUnderway(treeMapNew);
    }

    /**
     * 套餐卡—————按天
     *
     * @param cardOneDayInfo
     * @param payMoney
     * @param multiPayInfo
     * @param couponId
     * @return
     */
    public Observable<ResRechargeSubMoney> payOnedayCardOrder(CardOneDayInfo cardOneDayInfo, String payMoney, MultiPayInfo multiPayInfo, String couponId) {
        // Uses the method payOnedayCardOnline under the same PloGeneralMonthCard service as the
        // monthly general card. The paytype, coupon and channel rules match the other two card
        // payments.
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByT();
        treeMap.put("method", "payOnedayCardOnline");
        treeMap.put("service", "PloGeneralMonthCard");
        treeMap.put("monthcardid", MajorEx.getNotEmptyStr(cardOneDayInfo.getId()));
        treeMap.put("applyprice", MajorEx.getNotEmptyStr(payMoney));
        //paytype: 1.首次支付 2.续期月卡
        String payType = cardOneDayInfo.canRenew() ? "2" : "1";
        treeMap.put("paytype", payType);
        if (!TextUtils.isEmpty(couponId))
            treeMap.put("couponId", couponId);
        if (multiPayInfo.channel != null) {
            treeMap.put("channel", multiPayInfo.channel);
        } else {
            treeMap.put("channel", "0");
        }
        TreeMap<String, String> treeMapNew = MajorEx.securityKeyMethodEnc(treeMap);

        return apiService.payOrderUnderway(treeMapNew);
    }

    //续费
    public Observable<ResRechargeSubMoney> renewRoadCard(RoadCardInfo roadCardInfo, String payMoney, MultiPayInfo multiPayInfo, String couponId) {


        // A raw TreeMap is used here, so the values from RoadCardInfo getters can go in whether or
        // not they are Strings. The map is cast only when securityKeyMethodEnc returns a typed
        // map.
        TreeMap parames = MajorEx.getTreeMapByT();
        parames.put("method", "renewMonthCardForApp");
        parames.put("service", "MonthCard");
        //Module=ro 代表路内 Module=rcomp 代表路外
        parames.put("module", "rcomp");
        parames.put("payprice", MajorEx.getNotEmptyStr(payMoney));
        // Only an exact "1" keeps paytype "1". Any other value, null included, becomes "2"; for
        // example, paytype "3" is sent as "2".
        String payType = "1".equals(multiPayInfo.paytype) ? "1" : "2";
        parames.put("paytype", payType);
        if (multiPayInfo.channel != null) {
            parames.put("channel", multiPayInfo.channel);
        } else {
            parames.put("channel", "0");
        }
        // Unlike the card payments, the id here is put directly without getNotEmptyStr, so a null
        // id is stored as a null value, which TreeMap allows.
        parames.put("id", roadCardInfo.getId());
        // Renewal is always requested for one period; datenum is never taken from the caller.
        parames.put("datenum", "1");
        if (!TextUtils.isEmpty(couponId))
            parames.put("couponId", couponId);
        parames.put("cardfee", roadCardInfo.getCardfee());
        parames.put("mebtel", roadCardInfo.getMebtel());
        parames.put("carnumber", roadCardInfo.getCarnumber());
        // mebid copies whatever the base map already holds under "u", or null if it holds nothing
        // there. It must therefore run after getTreeMapByT has filled the map.
        parames.put("mebid", parames.get("u"));
        parames.put("realname", roadCardInfo.getRealname());
        parames.put("cardtypeid", roadCardInfo.getCardtypeid());
        // The start and end times pass through String.valueOf, so a null object is sent as the
        // text "null" and a primitive as its decimal text.
        parames.put("startdate", String.valueOf(roadCardInfo.getBegintime()));
        parames.put("finaltime", String.valueOf(roadCardInfo.getFinaltime()));
        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);

        return apiService.renewRoadCard(parameNew);
    }

    /**
     * Expands one area record into a JSON array with one object per section id, each repeating the
     * area's cantonid and areaid. For example, sectionidlist "3,7" yields two objects with
     * sectionid "3" and "7". A null area yields "".
     */
    private String getSectionList(PloCardAreaInfo info) {
        if (info == null)
            return "";
        // String.split drops trailing empty pieces, so "3,7," still gives two entries. An empty
        // list gives one entry with sectionid "". A null sectionidlist throws here.
        String[] sectionIds = info.getSectionidlist().split(",");
        JSONArray array = new JSONArray();
        for (String sectionId : sectionIds) {
            JSONObject object = new JSONObject();
            object.put("cantonid", info.getCantonid());
            object.put("areaid", info.getAreaid());
            object.put("sectionid", sectionId);
            array.add(object);
        }
        return array.toJSONString();
    }

    //开通
    public Observable<ResRechargeSubMoney> openRoadCard(RoadCardInfo roadCardInfo, String payMoney, MultiPayInfo multiPayInfo, String couponId) {


        // Opens a new road card with module "rcomp", using the same paytype and channel rules as
        // renewal. It also sends the card's section group, type, member data and a JSON section
        // list.
        TreeMap parames = MajorEx.getTreeMapByT();
        parames.put("method", "addMonthCardForApp");
        parames.put("service", "MonthCard");
        //Module=ro 代表路内 Module=rcomp 代表路外
        parames.put("module", "rcomp");

        parames.put("monthcardid", MajorEx.getNotEmptyStr(roadCardInfo.getId()));

        parames.put("payprice", MajorEx.getNotEmptyStr(payMoney));
        String payType = "1".equals(multiPayInfo.paytype) ? "1" : "2";
        parames.put("paytype", payType);
        if (multiPayInfo.channel != null) {
            parames.put("channel", multiPayInfo.channel);
        } else {
            parames.put("channel", "0");
        }

        parames.put("sectiongroupid", roadCardInfo.getSectiongroupid());
        parames.put("cardtypeid", roadCardInfo.getCardtypeid());
        parames.put("mebtel", roadCardInfo.getMebtel());
        parames.put("carnumber", roadCardInfo.getCarnumber());
        // totalprice comes from the card's fixed fee, while payprice is the amount the caller
        // passes in; the two are sent side by side.
        parames.put("totalprice", roadCardInfo.getFixedfee());
        parames.put("mebid", parames.get("u"));
        parames.put("realname", roadCardInfo.getRealname());

        if (!TextUtils.isEmpty(couponId))
            parames.put("couponId", couponId);
        // getSectionList returns "" when the card has no area info, so the sectionlist key is
        // always present.
        parames.put("sectionlist", getSectionList(roadCardInfo.getAreaInfo()));

        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);

        return apiService.openRoadCard(parameNew);
    }


    /**
     * 在线支付欠费订单
     *
     * @param paramInfo
     * @param orderId
     * @return
     */
    public Observable<ResRechargeSubMoney> reqChargeNum2(ParamPayModel paramInfo, String orderId) {
        // Pays one arrears order online. It sets no service or module keys, so it relies on
        // whatever the base map supplies for those.
        TreeMap<String, String> parames = MajorEx.getTreeMapByT();
        parames.put("method", "payArrearOrderOnline");
        parames.put("orderid", orderId);
        // String.valueOf on a null channel yields the text "null", not the "0" default the card
        // payments use.
        parames.put("channel", String.valueOf(paramInfo.channel));
        parames.put("total_fee", paramInfo.rechargemoney);

        parames.put("issubstitute", paramInfo.issubstitute);
        // The coupon number is added only when non-empty, as with couponId elsewhere.
        if (!TextUtils.isEmpty(paramInfo.couponno))
            parames.put("couponno", paramInfo.couponno);
        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.reqChargeNum(parameNew);
    }

    /**
     * 购券
     *
     * @param multiPayInfo
     * @param payCouponInfo
     * @return
     */
    public Observable<ResRechargeSubMoney> buycoupons(MultiPayInfo multiPayInfo, PayCouponInfo payCouponInfo) {
        // Buys merchant tickets through the Merchant service. Every ticket field is copied
        // directly from the PayCouponInfo, and plocomid comes from its getComid().
        TreeMap<String, String> parames = MajorEx.getTreeMapByT();
        parames.put("method", "payTickets");
        parames.put("module", "app");
        parames.put("service", "Merchant");
        parames.put("channel", String.valueOf(multiPayInfo.channel));
        parames.put("merchantid", payCouponInfo.getMerchantid());
        parames.put("ticketsid", payCouponInfo.getTicketsid());
        parames.put("ticketsnum", payCouponInfo.getTicketsnum());
        parames.put("unitprice", payCouponInfo.getUnitprice());
        parames.put("receivableprice", payCouponInfo.getReceivableprice());
        parames.put("actualprice", payCouponInfo.getActualprice());
        parames.put("ticketsname", payCouponInfo.getTicketsname());
        parames.put("effectiveday", payCouponInfo.getEffectiveday());
        // total_fee repeats the actual price, so the charged amount is taken from actualprice, not
        // from receivableprice.
        parames.put("total_fee", payCouponInfo.getActualprice());
        parames.put("plocomid", payCouponInfo.getComid());


        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        // Builds a JDZApi service against Base_Url_Rx for this call instead of using the inherited
        // apiService.
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).payCoupons(parameNew);

    }

    /**
     * 余额支付停车欠费
     *
     * @param orderid
     * @param payCode
     * @param multiPayInfo
     * @return
     */
    public Observable<ResRechargeSubMoney> reqArrearsPayBatchByBalance(String orderid, String payCode, MultiPayInfo multiPayInfo) {
        // Only the method name and the order ids are added to the base map; multiple ids are
        // passed in the single orderid string.
        TreeMap<String, String> parames = MajorEx.getTreeMapByT();
        parames.put("method", "appArrearsPayBatchByBalance");
        parames.put("orderids", MajorEx.getNotEmptyStr(orderid));

        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.payOrderUnderway(parameNew);

    }

    /**
     * 余额支付停车欠费新接口
     *
     * @param orderid
     * @param payCode
     * @param multiPayInfo
     * @return
     */
    public Observable<ResRechargeSubMoney> reqArrearsPayBatchByBalanceNew(String orderid, String payCode, String total_fee, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> parames = MajorEx.getTreeMapByT();
        parames.put("method", "appArrearsPayBatchByBalanceNew");
        parames.put("orderids", MajorEx.getNotEmptyStr(orderid));
        // The only difference from the older balance request is the added payCode.
        parames.put("payCode", MajorEx.getNotEmptyStr(payCode));

        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.payOrderUnderway(parameNew);

    }

    /**
     * 停车欠费第三方支付
     *
     * @param rechargeId   欠费账单id
     * @param applymoney
     * @param multiPayInfo
     * @return
     */
    public Observable<ResRechargeSubMoney> appArrearsPayBatchByThirdParty(String rechargeId, String applymoney, MultiPayInfo multiPayInfo) {
        // Channel and sub_type are added only when non-null; unlike the card payments, there is no
        // "0" fallback for channel.
        TreeMap<String, String> parames = MajorEx.getTreeMapByT();
        parames.put("method", "appArrearsPayBatchByThirdParty");
        parames.put("rechargeid", MajorEx.getNotEmptyStr(rechargeId));
        parames.put("rechargemoney", MajorEx.getNotEmptyStr(applymoney));
        if (multiPayInfo.channel != null) {
            parames.put("channel", multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null) {
            parames.put("sub_type", multiPayInfo.sub_type);
        }

        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.payOrderUnderway(parameNew);
    }

    /**
     * 停车欠费第三方支付新接口
     *
     * @param rechargeId   欠费账单id
     * @param applymoney
     * @param multiPayInfo
     * @return
     */
    public Observable<ResRechargeSubMoney> appArrearsPayBatchByThirdPartyNew(String rechargeId, String payCode, String applymoney, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> parames = MajorEx.getTreeMapByT();
        parames.put("method", "appArrearsPayBatchByThirdPartyNew");
        parames.put("rechargeid", MajorEx.getNotEmptyStr(rechargeId));
        // Matches appArrearsPayBatchByThirdParty plus a payCode key, with the same optional
        // channel and sub_type.
        parames.put("payCode", MajorEx.getNotEmptyStr(payCode));
        parames.put("rechargemoney", MajorEx.getNotEmptyStr(applymoney));
        if (multiPayInfo.channel != null) {
            parames.put("channel", multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null) {
            parames.put("sub_type", multiPayInfo.sub_type);
        }

        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.payOrderUnderway(parameNew);
    }


    /**
     * 判断是否可以使用优惠券
     *
     * @param amount
     * @return
     */
    public Observable<WhetherUseCouponRes> whetherUseCoupon(String amount) {
        // Takes mebid from the static preferences handle via getU(), not from the base map's "u"
        // entry as the road card requests do.
        TreeMap<String, String> parames = MajorEx.getTreeMapByT();
        parames.put("method", "whetherUseCoupon");
        parames.put("mebid", spUtil.getU());
        parames.put("module", "app");
        parames.put("service", "Std");
        parames.put("orderAmount", amount);

        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.whetherUseCoupon(parameNew);
    }

    /**
     * @param orderid      欠费账单id
     * @param payCode
     * @param rechargemoney
     * @param couponno     优惠券编号
     * @return
     */
    public Observable<ResRechargeSubMoney> appArrearsPayBatchBycoupon(String orderid, String payCode, String rechargemoney, String couponno) {
        // Settles arrears with a coupon under service Std, with issubstitute fixed to "0". Unlike
        // most requests here, its arguments are put unchanged without getNotEmptyStr.
        TreeMap<String, String> parames = MajorEx.getTreeMapByT();
        parames.put("method", "appArrearsPayBatchBycoupon");
        parames.put("module", "app");
        parames.put("service", "Std");
        parames.put("issubstitute", "0");
        parames.put("orderids", orderid);
        parames.put("payCode", payCode);
        parames.put("rechargemoney", rechargemoney);
        parames.put("couponno", couponno);

        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.appArrearsPayBatchBycoupon(parameNew);

    }
}
