/*
 * Builds the app's server requests for parking, charging, payment, coupon, account, protocol,
 * advertisement and picture-upload features, and returns each one as an rx Observable. Most
 * methods follow one pattern: take a parameter TreeMap from a MajorEx factory method, add a method
 * name and the call's own fields, pass the map through securityKeyMethodEnc, and hand the result
 * to the matching call on the apiService it gets from BaseModel. Because a TreeMap orders its
 * entries by key, the order of the put calls does not change the map that is sent. The string
 * constants are codes that callers pass into these methods, and a static ecarnetwork settings
 * object supplies the user id for the integral query.
 */
package com.lanlatro.epark.publics.model;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.util.major.Major;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.http.mode.IntegralRes;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.AppPayRequest;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.near.entity.ParkingLocationRes;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ResRefundInfoBean;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Declares no instance fields of its own, only constants and the static spUtil. Each call builds a
 * fresh local map, so calls do not share request state through this class.
 */
public class PubModel extends BaseModel {

    //* 作为请求发送短信的标志（1表示注册，2表示重置密码）
    public static final String MSG_FLAG_REGISTER = "1";
    public static final String MSG_FLAG_RESET_PWD = "2";
    //* 作为找回用户名的标志
    public static final String MSG_FLAG_FIND_USER = "3";

    //* 用户协议
    public static final String PROTOCOL_FLAG_REGISTER = "userprotocol";
    //* 隐私政策
    public static final String PROTOCOL_FLAG_PRIVACY_POLICY = "privacypolicy";
    //* APP帮助指引
    public static final String PROTOCOL_FLAG_OPERATION_GUIDE = "operationguide";
    //* 关于我们
    public static final String PROTOCOL_FLAG_ABOUT_COMPANY = "aboutcompany";
    //* 关于微停车
    public static final String PROTOCOL_FLAG_ABOUT_WECHAT = "aboutwechat";
    //*  商务合作
    public static final String PROTOCOL_FLAG_COOPERATION = "businessscope";
    //*  用户指引
    public static final String PROTOCOL_FLAG_USER_GUIDE = "userguidetitle";
    //* 优惠券使用说明
    public static final String PROTOCOL_FLAG_COUPON_USE_INFO = "couponuseinfo";
    //* 物业月租卡办理说明
    public static final String PROTOCOL_FLAG_MONTH_CARD_CZ = "monthCardNotice";
    //* 停车场月租卡办理说
    public static final String PROTOCOL_FLAG_PLO_CARD_CZ = "monthCardNoticeParkinglot";
    //* 滞纳金优惠券使用说明
    public static final String PROTOCOL_FLAG_COUPON_USE_INFO_TZ = "ticketInstructions";
    //* 扫码支付帮助方式
    public static final String PROTOCOL_FLAG_OPERATION_SCAN_HELP = "scanpayinstruction";
    //* 月租卡办理说明
    public static final String PROTOCOL_FLAG_MONTH_CARD_XA = "xianmonthcardprotocol";
    //* 活动规则查询
    public static final String PROTOCOL_FLAG_ACTNRECORD_XZ = "actnrecord";
    //* 停车场月租卡办理说明
    public static final String PROTOCOL_FLAG_PLO_CARD_JDZ = "plocardprotocol";
    //* 停车场预约停车提示信息
    public static final String PROTOCOL_FLAG_PLO_YUYUE_TIP_JM = "bookinfo";
    //* 物业月租卡
    public static final String PROTOCOL_FLAG_MONTH_CARD_YC = "cardorderprotocol";
    //* 违章举报
    public static final String HTML_FLAG_ILLEGAL_REPORT_YY = "illegalreport";
    /**
     * A plain string code like its neighbours. The class gives it no special handling; it is only
     * meaningful where a caller sends it.
     */
    public static final String HTML_FLAG_YARD_RECORD_YY = "ploregister";
    //* 滞纳金说明
    public static final String PROTOCOL_FLAG_ARREARS_PROTOCOL_JDZ = "arrearsprotocol";
    //* 停车场月租卡明细
    public static final String PROTOCOL_FLAG_PLO_CARD_LY = "notehandlmonth";

    //* 附近列表类型
    public static final String NEAR_LIST_ALL = "0";
    /**
     * reqNearList takes onlyType as an int and sends String.valueOf(onlyType), which yields these
     * same strings. For example, passing 2 sends "2", the value of NEAR_LIST_PARK_LOT.
     */
    public static final String NEAR_LIST_ROAD = "1";
    public static final String NEAR_LIST_PARK_LOT = "2";
    public static final String NEAR_LIST_CHARGE = "3";

    /**
     * Many codes here share values across groups; "1" is used by this constant, by BACK_IS_LIST
     * and by MSG_FLAG_REGISTER. A code only has meaning under the parameter name it is sent with.
     */
    public static final String PAY_APPLY_TYPE_DEFUALT = "1";

    /**
     * Passed as getBacksState's islist argument, which that method sends under the islist key
     * without changing it.
     */
    public static final String BACK_IS_LIST = "1";
    public static final String BACK_IS_ONLY_COUNT = "2";
    /**
     * Renewal and post-pay apply types continue the numbering that starts with
     * PAY_APPLY_TYPE_DEFUALT at "1".
     */
    public static final String PAY_APPLY_TYPE_RENEW = "2";
    public static final String PAY_APPLY_TYPE_POST_PAY = "3";
    /**
     * Channel codes and way codes are separate sets. The bank entry is "5" as a channel here but
     * "8" as PAY_WAY_TYPE_YH, so the two constants cannot be swapped for each other.
     */
    public static final String PAY_CHANNEL_TYPE_YH = "5";

    /**
     * This is initialized when the class loads, so ApiBox.getInstance().application must already
     * be set before PubModel is first used. It is the ecarnetwork SettingPreferences, a different
     * class from com.lanlatro.epark.db.SettingPreferences used by other methods here.
     */
    private static SettingPreferences spUtil = SettingPreferences.getDefault(ApiBox.getInstance().application);


    /**
     * As a channel, WeChat is "3", the same value as PAY_WAY_TYPE_WX. PAY_WAY_TYPE_RC,
     * PAY_WAY_TYPE_SUNIN and PAY_CHANNEL_TYPE_SUNIN all equal "20", so comparing against these
     * values cannot tell those three apart.
     */
    public static final String PAY_CHANNEL_TYPE_WX = "3";

    //* 子付款方式
    public static final String PAY_SUB_TYPE_ZH = "2";

    //* 子付款方式
    public static final String PAY_SUB_TYPE_GH = "3";

    //* 子付款方式
    public static final String PAY_SUB_TYPE_JH = "4";

    //* 子付款方式
    public static final String PAY_SUB_TYPE_NH = "5";

    //* 子付款方式——西安
    public static final String PAY_SUB_TYPE_XA = "27";

    //* 支付方式——余额
    public static final String PAY_WAY_TYPE_CASH = "2";
    //* 支付方式——银行卡
    public static final String PAY_WAY_TYPE_YH = "8";
    //* 支付方式——微信
    public static final String PAY_WAY_TYPE_WX = "3";
    //* 支付方式——自有(银联支付)
    public static final String PAY_WAY_TYPE_Y = "5";
    //* 支付方式——自有(支付宝)
    public static final String PAY_WAY_TYPE_ZFB = "4";
    //* 支付方式——自有
    public static final String PAY_WAY_TYPE_OWN = "1";
    //* 支付方式——微信扫码支付
    public static final String PAY_WAY_TYPE_RC = "20";
    //				* 支付方式——扫码内嵌支付
    public static final String PAY_WAY_TYPE_SUNIN = "20";
    //                  * 支付方式——扫码内嵌支付
    public static final String PAY_CHANNEL_TYPE_SUNIN = "20";

    //* 上传图片类型编码
    public static final String TYPE_UPLOAD_PIC_PARK_CARD_XA = "appxaparkcard";  //* 功能切换——西安上传停车卡
    /**
     * Upload type codes go to uploadPic or uploadPicByPlo, which send them unchanged under the
     * type key next to the file name.
     */
    public static final String TYPE_UPLOAD_PIC_COMPLAINT_ONLINE_XA = "appxacomplaintonline";  //* 功能切换——西安上传投诉照片
    /**
     * Unlike the two codes above it, this code is mixed case. The values are sent exactly as
     * written.
     */
    public static final String TYPE_UPLOAD_PIC_PARK_CARD_YC = "CardOrder";


    //* 获取停车状态
    public Observable<ParkingOrderInfoModel> getParkingState() {
        // Starts from the getTreeMapByV base map, as most member requests here do. Charging and
        // order-debt queries use getTreeMapByVForTrinity, and phone, SMS, protocol and
        // advertisement calls use getTreeMapNoneKey.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getMebParkStatus");
        // The map that securityKeyMethodEnc returns replaces params and is what gets sent. The
        // call therefore has to follow the last put, because an entry added afterwards would not
        // pass through it.
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getParkingState(params);
    }

    //* 获取路边停车欠款信息(最近一次)
    public Observable<ParkingOrderInfoModel> getMebRoadParkingOrder() {
        // Uses the ForTrinity base map, like the lot, charging and nearby queries that follow.
        TreeMap<String, String> params = MajorEx.getTreeMapByVForTrinity();
        params.put("method", "getMebRoadParkingOrder");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getMebRoadParkingOrder(params);
    }

    //  * 获取停车场欠款信息(最近一次)
    public Observable<ParkingLotOrderInfoModel> getMebPloParkingOrder() {
        // Has the same request shape as getMebRoadParkingOrder. Only the method name and the
        // result type ParkingLotOrderInfoModel differ.
        TreeMap<String, String> params = MajorEx.getTreeMapByVForTrinity();
        params.put("method", "getMebPloParkingOrder");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getMebPloParkingOrder(params);
    }

    /**
     * 获取进行中的充电订单
     */
    public Observable<ChargingOrderInfo> getMebChargingOrder() {
        // Takes no argument beyond the base map. The server works out which charging order is in
        // progress from what that map carries.
        TreeMap<String, String> params = MajorEx.getTreeMapByVForTrinity();
        params.put("method", "getMebChargingOrder");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getMebChargingOrder(params);
    }

    /**
     * 结束充电，生成待支付充电订单
     */
    public Observable<ResBase> endCharging(String orderId) {
        TreeMap<String, String> params = MajorEx.getTreeMapByVForTrinity();
        params.put("method", "endCharging");
        // orderId is put as given. A null orderId becomes a null map value, which TreeMap accepts
        // because only keys are compared.
        params.put("orderid", orderId);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.endCharging(params);
    }

    //* 获取停车欠款信息
    public Observable<ResBackRecord> getBacksState(String islist) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getArrearsStatus");
        // For example, passing BACK_IS_LIST sends islist "1", and passing BACK_IS_ONLY_COUNT sends
        // "2".
        params.put("islist", islist);//是否获取数据列表BACK_IS_LIST
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getBacksState(params);
    }

    //* 获取充值及余额信息
    public Observable<ResLimitRecharge> reqLimitRecharge() {
        // Sends nothing beyond the base map and the method name getChargeAndBalanceInfo.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getChargeAndBalanceInfo");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqLimitRecharge(params);
    }

    //* 获取我的信息
    public Observable<UserModel> getUserInfos() {
        // getUserInfos and getBaseInfo share apiService.reqUserInfos and the UserModel result.
        // They differ only in the method name, getMebInfobyMebId here and getBaseInfo below.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getMebInfobyMebId");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqUserInfos(params);
    }

    /**
     * Sets module and service explicitly. A put replaces any value the base map already held under
     * those keys.
     */
    public Observable<IntegralRes> getUserIntegral() {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getUserIntegralByApp");
        //* 默认参数
        params.put("module", "integral");
        params.put("service", "Integral");
        // user_id is read from the static ecarnetwork spUtil, not from the com.lanlatro.epark.db
        // preferences the other user-specific calls in this class read.
        params.put("user_id", spUtil.getU());
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getUserIntegral(params);
    }

    //* 退款
    public Observable<ResRefundInfoBean> getCalculateTotalRefundByPhoneNumber() {
        // The only request in this class built on getTreeMapByT. It therefore carries whatever
        // that base map provides rather than the V variant's entries.
        TreeMap<String, String> params = MajorEx.getTreeMapByT();
        params.put("method", "CalculateTotalRefundByPhoneNumber");
        //* 默认参数
        params.put("service", "WalletRefund");
        // The refund phone number comes from com.lanlatro.epark.db.SettingPreferences, not from the
        // static spUtil.
        params.put("refundPhoneNumber", com.lanlatro.epark.db.SettingPreferences.getInstance().getUserPhone());
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getCalculateTotalRefundByPhoneNumber(params);
    }

    //* 获取我的信息
    public Observable<UserModel> getBaseInfo() {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getBaseInfo");
        params = MajorEx.securityKeyMethodEnc(params);
        // Uses the same reqUserInfos call as getUserInfos, so both are parsed as UserModel.
        return apiService.reqUserInfos(params);
    }

    //* 获取我的信息
    public Observable<BaseInfoModel> getBaseInfoNew() {
        // A Trinity variant of getBaseInfo with a different base map, api call and result type,
        // BaseInfoModel.
        TreeMap<String, String> params = MajorEx.getTreeMapByVForTrinity();
        params.put("method", "getBaseInfo");
        //* 如果登录了，传用户的id
        if (com.lanlatro.epark.db.SettingPreferences.getInstance().getU() != null && com.lanlatro.epark.db.SettingPreferences.getInstance().isLogin()) {
            params.put("u", com.lanlatro.epark.db.SettingPreferences.getInstance().getU());
        }
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqBaseInfo(params);
    }

    //* 注册检查手机号是否注册过
    public Observable<CheckPhoneEntity> reqPhoneExist(String phoneNum) {
        // Shares the getTreeMapNoneKey base with the SMS, protocol, password and advertisement
        // calls. The phone number goes under userPhoneNum, while the SMS calls use phonenum.
        TreeMap<String, String> params = MajorEx.getTreeMapNoneKey();
        params.put("method", "checkPhoneNum");
        params.put("userPhoneNum", phoneNum);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqPhoneExist(params);
    }

    //* 获取短信验证码
    public Observable<GetSecurityCodeModel> reqMsgCode(String phoneNum, String msgFlag) {
        TreeMap<String, String> params = MajorEx.getTreeMapNoneKey();
        params.put("method", "getSecurityCode");
        params.put("phonenum", phoneNum);
        // msgFlag is one of the MSG_FLAG_* codes. For example, MSG_FLAG_RESET_PWD sends
        // businesstype "2", and MSG_FLAG_FIND_USER sends "3".
        params.put("businesstype", msgFlag);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqMsgCode(params);
    }

    //* 校验短信验证码
    public Observable<ResBase> checkMsgCode(String businesstype, String phonenum, String securitycodeid, String securitycode) {
        // The arguments come in the order businesstype, phonenum, securitycodeid, securitycode.
        // Each is put under the key with its own name, so the key order in the map does not depend
        // on the argument order.
        TreeMap<String, String> params = MajorEx.getTreeMapNoneKey();
        params.put("method", "compareCode");
        params.put("phonenum", phonenum);
        params.put("businesstype", businesstype);
        params.put("securitycodeid", securitycodeid);
        params.put("securitycode", securitycode);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.checkMsgCode(params);
    }

    //* 获取协议
    public Observable<UserProtocolEntity> reqProtocol(String protocolFlag) {
        TreeMap<String, String> params = MajorEx.getTreeMapNoneKey();
        params.put("method", "getAgreementAddressByType");
        // protocolFlag is one of the PROTOCOL_FLAG_* strings. For example,
        // PROTOCOL_FLAG_PRIVACY_POLICY sends protocoltype "privacypolicy".
        params.put("protocoltype", protocolFlag);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqProtocol(params);
    }

    /**
     * 设置密码
     *
     * @param phoneNum 手机号
     * @param oldPwd   原密码(注册时为验证码)
     * @param newPwd   新密码
     */
    public Observable<ResBase> reqSetPwd(String phoneNum, String oldPwd, String newPwd) {
        TreeMap<String, String> params = MajorEx.getTreeMapNoneKey();
        // Both password values are put exactly as passed. This method does not transform them; the
        // only processing before sending is the securityKeyMethodEnc step.
        params.put("method", "resetPwd");
        params.put("userPhoneNum", phoneNum);
        params.put("oldPassWord", oldPwd);
        params.put("newPassWord", newPwd);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqSetPwd(params);
    }


    ///* 新闻资讯
    public Observable<ResBaseList<ParkConsuInfo>> reqListNews(String pageIndex, String pageSize, String title) {
        // Paging values arrive already as strings and are sent unchanged. A null title becomes a
        // null map value rather than being left out.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getParkingConsultation");
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("title", title);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqListNews(params);
    }

    ///* 已绑定车列表
    public Observable<BindCarModel> reqBindCarList() {
        // Sends only the base map and the method name. The server picks the car list from what
        // that map carries.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getBindedCarnumList");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getBindCarList(params);
    }

    /**
     * * apppay请求
     *
     * @param carnum    车牌号
     * @param orderId   订单号
     * @param paytype   付款方式
     * @param payAmt    付款额度
     * @param payScenes 支付场景
     */
    public Observable<AppPayRequest> getAppPayRequest(String carnum, String orderId, String paytype, String payAmt, String payScenes) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        //* 默认参数
        params.put("module", "unionpay");
        // module and service are set explicitly, replacing any values the base map held under
        // these keys. This request therefore goes to a different service than calls that rely on
        // the base map alone.
        params.put("service", "UnionPayQmfApp");

        //* 方法类型 app版appPlaceOrder
        params.put("method", "appPlaceOrder");
        //* 订单号
        params.put("orderid", orderId);
        //* 支付类型
        params.put("paytype", paytype);
        //* 交易金额
        params.put("totalfee", payAmt);
        //* 支付场景
        params.put("payScene", payScenes);
        // carnum is added only when it is non-null and not empty. Both null and "" leave the key
        // out of the map.
        if (carnum != null && !"".equals(carnum)) {
            //* 用户车牌
            params.put("carnum", carnum);
        }

        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getAppPayRequest(params);
    }

    ///* 校验车牌
    public Observable<ResCarVeri> reqVeriCar(String carnumber) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "isVeriCarnum");
        params.put("carnum", carnumber);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqVeriCar(params);
    }

    ///* 绑定车牌
    public Observable<ResBase> reqBindCar(String carnum, boolean isBlue, boolean needVeri, String frameNum, String vcode) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "bindCarnum");
        // For example, isBlue true with needVeri false sends carnumtype "1" and isveri "0", and
        // leaves out carcode and enginecode.
        params.put("carnumtype", isBlue ? "1" : "0");//* 车牌颜色
        params.put("carnum", carnum);//* 车牌号
        params.put("isveri", !needVeri ? "0" : "1");
        // The frame and engine codes are only sent when verification is requested. When needVeri
        // is false, frameNum and vcode are ignored even if set.
        if (needVeri) {
            params.put("carcode", frameNum);//* 车架号
            params.put("enginecode", vcode);//* 车辆识别码
        }
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqUnBindCar(params);
    }

    /**
     * ///* 绑定车牌
     *
     * @param carnumtype  车牌颜色
     * @param vehicletype 车辆类型
     * @param carnum      车牌号
     * @param status      是否需要校验行驶证信息
     * @param carcode     车架号
     * @param vcode       车辆识别码
     */
    public Observable<ResBase> reqBindCar(String vehicletype, String carnum, boolean carnumtype, boolean status, String carcode, String vcode) {
        // The three reqBindCar overloads are chosen by argument types. This one takes (String,
        // String, boolean, boolean, String, String), and the next takes (String, boolean, boolean,
        // String, String, String), so moving the booleans selects the other overload.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "bindCarnum");
        params.put("carnumtype", carnumtype ? "1" : "0");//* 车牌颜色
        params.put("vehicletype", vehicletype);//* 车辆类型
        params.put("carnum", carnum);//* 车牌号
        // status plays the role of needVeri. true sends isveri "1" along with carcode and
        // enginecode; false sends "0" without them.
        params.put("isveri", !status ? "0" : "1");
        if (status) {
            params.put("carcode", carcode);//* 车架号
            params.put("enginecode", vcode);//* 车辆识别码
        }
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqUnBindCar(params);
    }

    /**
     * ///* 绑定车牌
     *
     * @param carnum         车牌号
     * @param bookCarNumType 车牌颜色
     * @param isveri         是否校验行驶证信息（ 0：不校验， 1：校验）
     * @param book_car_code  车架号
     * @param book_car_vcode 车辆识别码
     * @param bizType        用户类型
     */
    public Observable<ResBase> reqBindCar(String carnum, boolean bookCarNumType, boolean isveri, String book_car_code, String book_car_vcode, String bizType) {
        // Like the first overload, but it adds bizType. bizType is put even when it is null.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "bindCarnum");
        params.put("carnumtype", bookCarNumType ? "1" : "0");//* 车牌颜色
        params.put("carnum", carnum);//* 车牌号
        params.put("bizType", bizType);
        params.put("isveri", !isveri ? "0" : "1");
        if (isveri) {
            params.put("carcode", book_car_code);//* 车架号
            params.put("enginecode", book_car_vcode);//* 车辆识别码
        }
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqUnBindCar(params);
    }

    /**
     * * 申请停车
     *
     * @param price         停车费
     * @param berthcode     车位编号
     * @param applyduration 停车时长
     * @param vehicletype   车辆类型
     */
    public Observable<ResPark> reqParkApply(String berthcode, String applyduration, String vehicletype, String upload, String price, String coupon, BindCarInfo carinfo) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        // The Configurator switch decides between bookParkApply and parkApply. Everything else in
        // the request is the same for both.
        if (Configurator.support().isParkReserved()) {
            params.put("method", "bookParkApply");
        } else {
            params.put("method", "parkApply");
        }
        //* 车位号(必填)
        params.put("berthcode", berthcode);
        //* 停车时长
        params.put("applyduration", applyduration);
        //* 车辆类型
        params.put("vehicletype", vehicletype);
        //* 金额
        if (!TextUtils.isEmpty(price)) {
            // price and couponno are left out when they are null or empty, because
            // TextUtils.isEmpty treats both the same way.
            params.put("price", price);
        }
        //* 优惠券
        if (!TextUtils.isEmpty(coupon)) {
            params.put("couponno", coupon);
        }
        //* 车牌号
        if (carinfo != null) {
            // platenumber is sent only when carinfo is non-null and its car number is non-null. An
            // empty car number string is still sent.
            String carnumber = carinfo.getCarnumber();
            if (carnumber != null) {
                params.put("platenumber", carnumber);
            }
        }
        // getComId receives the map together with upload before securityKeyMethodEnc runs. upload
        // reaches the request only through getComId, so whatever it adds is covered by the later
        // step.
        params = MajorEx.securityKeyMethodEnc(MajorEx.getComId(params, upload));
        return apiService.reqParkApply(params);
    }

    /**
     * 获取自动支付信息
     */
    public Observable<ResAutoPay> reqAutoPayInfo() {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getAutoDeduction");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqAutoPayInfo(params);
    }

    /**
     * 设置自动支付信息
     */
    public Observable<ResAutoPay> reqSetAutoPay(int status) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "setAutoDeduction");
        // The int status is turned into text, so for example 1 sends isautopay "1". No range check
        // is made here.
        params.put("isautopay", String.valueOf(status));
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqSetAutoPay(params);
    }


    /***
     * 获取广告
     */
    public Observable<ResPromotionMultiEntity> reqActShowList() {
        TreeMap<String, String> params = MajorEx.getTreeMapNoneKey();
        params.put("method", "getActShowList");
        // reqActShowList and reqActShowListAd use the same method and api call. They differ only
        // in the filter, displaytype "1" here and displaycontenttype "3" in the other.
        params.put("displaytype", "1");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqActShowList(params);
    }

    /***
     * 获取广告 displaycontenttype =3 加载首页广告
     */
    public Observable<ResPromotionMultiEntity> reqActShowListAd() {
    TreeMap<String, String> params = MajorEx.getTreeMapNoneKey();
    params.put("method", "getActShowList");
    // Sets displaycontenttype instead of displaytype, so this request carries no displaytype
    // entry.
    params.put("displaycontenttype", "3");
    params = MajorEx.securityKeyMethodEnc(params);
    return apiService.reqActShowList(params);
}




    /***
     * 首页广告统计次数
     */
    public Observable<ResPromotionMultiEntity> counttimes(String actid) {
        TreeMap<String, String> params = MajorEx.getTreeMapNoneKey();
        params.put("method", "adcounttimes");
        // actid is sent as given. The result is parsed as ResPromotionMultiEntity, the same type
        // as the advertisement lists.
        params.put("actid", actid);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.counttimes(params);
    }


    /***
     * 获取活动页
     *
     * showid:活动id
     */
    public Observable<ResBase> reqActShow(String showid) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        // Sends the method name pop with the showid supplied by the caller.
        params.put("method", "pop");
        params.put("showid", showid);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqActShow(params);
    }

    /**
     * 记录分享操作行为
     */
    public Observable<LoginRegisterInfo> reqAddMebShareRecord(PromoParams params) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "addMebShareRecord");
        //* 分享类型（1：微信好友，2：微信朋友圈，3：QQ，4：QQ空间）
        treeMap.put("sharetype", MajorEx.getNotEmptyStr(params.sharetype));
        //* 分享链接
        treeMap.put("shareurl", MajorEx.getNotEmptyStr(params.sharUrl));
        //* 来源类型（botton：按钮，news：资讯详情，share：分享链接，activity：活动，good：商品详情）
        treeMap.put("sourcetype", MajorEx.getNotEmptyStr(params.sourcetype));
        //* 来源ID（如：商品ID，优惠券ID）
        treeMap.put("refid", MajorEx.getNotEmptyStr(params.refid));
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqAddMebShareRecordt(treeMap);
    }

    /**
     * 优惠券列表
     *
     * @param price 价格
     */
    public Observable<ResCouponList> reqMebCouponList(String price) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getMebCouponList");
        // price passes through getNotEmptyStr and is the only extra field in this overload.
        params.put("price", MajorEx.getNotEmptyStr(price));
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqMebCouponList(params);
    }


    /**
     * 优惠券列表
     *
     * @param price     价格
     * @param orderId   订单ID
     * @param sectionId 区域ID
     */
    public Observable<ResCouponList> reqMebCouponList(String price, String orderId, String sectionId) {
        // Extends the one-argument overload with optional sectionid and orderid entries.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getMebCouponList");
        params.put("price", MajorEx.getNotEmptyStr(price));
        // Only null is filtered here, unlike the TextUtils.isEmpty checks elsewhere, so an empty
        // sectionId, orderId, carNumber or shouldPay is still sent.
        if (sectionId != null) {
            params.put("sectionid", sectionId);
        }
        if (orderId != null) {
            params.put("orderid", orderId);
        }
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqMebCouponList(params);
    }

    /**
     * 优惠券列表
     *
     * @param price       价格
     * @param orderId     订单ID
     * @param sectionId   区域ID
     * @param carNumber   车牌号
     * @param shouldPay   作为 shouldpay 参数传递
     */
    public Observable<ResCouponList> reqMebCouponList(String price, String orderId, String sectionId, String carNumber, String shouldPay) {
        // Adds carnumber and shouldpay to the three-argument form. These use the same null-only
        // filtering noted above.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getMebCouponList");
        params.put("price", MajorEx.getNotEmptyStr(price));
        if (sectionId != null) {
            params.put("sectionid", sectionId);
        }
        if (orderId != null) {
            params.put("orderid", orderId);
        }
        if (carNumber != null) {
            params.put("carnumber", carNumber);
        }
        if (shouldPay != null) {
            // shouldPay is sent under the name shouldpay.
            params.put("shouldpay", shouldPay);
        }
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqMebCouponList(params);
    }

    /**
     * 月租卡优惠券列表
     */
    public Observable<ResCouponList> reqMonthCardCouponList(String coupontype) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("module", "monthcardact");
        params.put("service", "MonthCardAct");
        params.put("method", "getRecordAppForPage");
        // mebid copies whatever value the base map holds under u. If there is none, it gets a null
        // value, so the base map must have run first, which is why this line comes after
        // getTreeMapByV.
        params.put("mebid", params.get("u"));
        params.put("couponstatus", "1");
        params.put("status", "1");
        // coupontype is sent as given, while couponstatus and status are fixed to "1" for every
        // call.
        params.put("coupontype", coupontype);//优惠券类型
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqMebCouponList(params);
    }

    /**
     * 根据订单ID查询订单详情
     *
     * @param orderId      订单ID
     * @param isconfirm    是否确认 0 不是  1 是
     * @param issubstitute 是否替停
     * @param comefrom     来源
     */
    public Observable<ScanDetailEntity> reqTobePayiedOrderDetailById(String orderId, String isconfirm,String issubstitute,String comefrom) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getTobePayiedOrderDetailById");
        // orderid and isconfirm are always put after getNotEmptyStr. issubstitute and comefrom are
        // only added when they are non-empty.
        params.put("orderid", MajorEx.getNotEmptyStr(orderId));
        params.put("isconfirm", MajorEx.getNotEmptyStr(isconfirm));
        //* 替停
        if (!TextUtils.isEmpty(issubstitute)) {
            params.put("issubstitute", issubstitute);
        }
        //* 来源
        if (!TextUtils.isEmpty(comefrom)) {
            params.put("comefrom", comefrom);
        }
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqTobePayiedOrderDetailById(params);
    }

    /**
     * 查询订单详情
     *
     * @param orderId      订单ID
     * @param isconfirm    是否确认 0 不是  1 是
     * @param issubstitute 是否替停
     * @param comefrom     来源
     */
    public Observable<ScanDetailEntity> getFreePayOrderDetail(String orderId, String isconfirm,String issubstitute,String comefrom) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        // Builds the same fields as reqTobePayiedOrderDetailById and uses the same api call. Only
        // the method name getFreePayOrderDetail differs, so both results are parsed as
        // ScanDetailEntity.
        params.put("method", "getFreePayOrderDetail");
        params.put("orderid", MajorEx.getNotEmptyStr(orderId));
        params.put("isconfirm", MajorEx.getNotEmptyStr(isconfirm));
        //* 替停
        if (!TextUtils.isEmpty(issubstitute)) {
            params.put("issubstitute", issubstitute);
        }
        //* 来源
        if (!TextUtils.isEmpty(comefrom)) {
            params.put("comefrom", comefrom);
        }
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqTobePayiedOrderDetailById(params);
    }

    /**
     * 获取可用预约停车订单
     *
     * @param bookRecordId 预约订单ID
     */
    public Observable<ResReservedDetailInfo> getBookRecords(String bookRecordId) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getBookRecords");
        // An empty or null bookRecordId leaves bookrecordid out. The request then asks by state
        // alone, with fixed values for state, isPage and useCache.
        if (!TextUtils.isEmpty(bookRecordId)) {
            params.put("bookrecordid", bookRecordId);
        }
        //* 订单状态
        params.put("state", "1");
        //* 查询所有
        params.put("isPage", "0");
        params.put("useCache", "2");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqReservedDetail(params);
    }

    /**
     * 结束预约
     *
     * @param bookrecordid 预约订单ID
     */
    public Observable<ResReservedDetailInfo> endBerthBook(String bookrecordid) {
        // Uses the same reqReservedDetail call as getBookRecords. The response to ending a booking
        // is therefore parsed as ResReservedDetailInfo.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "endBerthBook");
        if (!TextUtils.isEmpty(bookrecordid)) {
            params.put("bookrecordid", bookrecordid);
        }
        params.put("useCache", "2");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqReservedDetail(params);
    }


    /**
     * 获取预约提示记录
     */
    public Observable<ResReservedCancelInfo> reqBookRecordForHint() {
        // Sends only the method name and is parsed as ResReservedCancelInfo through
        // reqReservedCancel.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getBookRecordForHint");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqReservedCancel(params);
    }

    /**
     * 车生活服务列表
     *
     * @param info    服务商类型及经纬度
     * @param type    未使用
     * @param keyWord 未使用
     */
    public Observable<ResCarLifeDetailtInfo> reqLifeListData(PtrParamInfo info, String type, String keyWord) {
        // info must be non-null because its fields are read directly. type and keyWord never reach
        // the map.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getProviderList");
        params.put("service", "Provider");
        //* 服务商类型
        params.put("providertype", MajorEx.getNotEmptyStr(info.providertype));
        //* 经度
        params.put("longitude", MajorEx.getNotEmptyStr(info.longitude));
        //* 纬度
        params.put("latitude", MajorEx.getNotEmptyStr(info.latitude));
        //* 1-是，0-否
        params.put("isPage", "0");
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqCarLifeOneList(params);
    }

    /**
     * 附近
     *
     * @param center    中心点坐标
     * @param r         半径
     * @param keyword   关键字
     * @param onlyType  0~全部    1~路边停车场    2~停车场    3~充电
     * @param isPage    是否分页
     * @param pageIndex 下一页
     * @param pageSize  每页个数
     */
    public Observable<NearInfoData> reqNearList(LatLng center, int r, String keyword, int onlyType, boolean isPage, int pageIndex, int pageSize) {
        TreeMap<String, String> params = MajorEx.getTreeMapByVForTrinity();
        params.put("method", "getParkingLocationByR");
        params.put("radius", String.valueOf(r));
        // Two positions are sent. longitude and latitude come from the static
        // NearInfo.getLocationData(), while cenlongitude and cenlatitude come from center. Either
        // one being null sends "" for its pair.
        LatLng location = NearInfo.getLocationData();
        params.put("longitude", location != null ? Double.toString(location.longitude) : "");
        params.put("latitude", location != null ? Double.toString(location.latitude) : "");
        // For example, a center at longitude 116.4 sends cenlongitude "116.4" via Double.toString.
        params.put("cenlongitude", center != null ? Double.toString(center.longitude) : "");
        params.put("cenlatitude", center != null ? Double.toString(center.latitude) : "");
        // The same keyword is sent under both keyword and sectionname_like. A null keyword puts
        // null values under both keys.
        params.put("keyword", keyword);
        params.put("sectionname_like", keyword);

        params.put("onlytype", String.valueOf(onlyType));

        params.put("isPage", isPage ? "1" : "0");

        // Paging values are only sent when isPage is true. Otherwise pageIndex and pageSize are
        // ignored.
        if (isPage) {
            params.put("pageIndex", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));
        }

        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqNearList(params);
    }

    /**
     * 获取附近停车场、充电等
     *
     * @param center   中心点坐标
     * @param r        半径
     * @param keyword  关键字
     * @param onlyType 0~全部    1~路边停车场    2~停车场    3~充电
     */
    public Observable<NearInfoData> reqNearList(LatLng center, int r, String keyword, int onlyType) {
        // Passes isPage false. The zero paging values are never put in the map, because of the
        // isPage check above.
        return reqNearList(center, r, keyword, onlyType, false, 0, 0);
    }

    /**
     * 获取附近(分页)
     *
     * @param center    中心点坐标
     * @param r         半径
     * @param keyword   关键字
     * @param onlyType  0~全部    1~路边停车场    2~停车场    3~充电
     * @param pageIndex 下一页
     * @param pageSize  每页个数
     */
    public Observable<NearInfoData> reqNearList(LatLng center, int r, String keyword, int onlyType, int pageIndex,
                                                int pageSize) {
        // Passes isPage true, so pageIndex and pageSize are sent as given, for example 1 and 20
        // become "1" and "20".
        return reqNearList(center, r, keyword, onlyType, true, pageIndex, pageSize);
    }

    /**
     * @param chastr    充电桩号(扫码)
     * @param oparetype 操作类型
     */
    public Observable<ResChargePileInfo> reqChargePileInfo(String chastr, String oparetype) {
        TreeMap<String, String> params = MajorEx.getTreeMapByVForTrinity();
        // chastr and oparetype are put unchanged, with no empty check.
        params.put("method", "chaScansion");
        params.put("chastr", chastr);
        params.put("oparetype", oparetype);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqChargePileInfo(params);
    }

    public Observable<ResChargePileInfo> reqEndCharge(String orderid) {
        TreeMap<String, String> params = MajorEx.getTreeMapByVForTrinity();
        // Sends the same method and orderid as endCharging. It differs only in going through
        // reqChargePileInfo and being parsed as ResChargePileInfo instead of ResBase.
        params.put("method", "endCharging");
        params.put("orderid", orderid);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqChargePileInfo(params);
    }

    /**
     * 车生活服务类型
     *
     * @param paratype 参数类型
     */
    public Observable<ResBaseList<ResParameterInfo>> reqParameterList(String paratype) {
        // Uses the same Provider service as reqLifeListData, asking for parameter values of the
        // given paratype.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getParameterList");
        params.put("service", "Provider");
        params.put("paratype", paratype);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqParameterList(params);
    }

    /***
     * 上传图片
     *
     * @param refid  类型ID，比如订单号，可以查询出所有该ID对应类型的所有图片列表
     * @param file      图片文件
     * @param type      上传图片类型编码
     */
    public Observable<ResBase> uploadPic(String type, String refid, File file) {
        // A null filename makes the four-argument form generate the name from refid and the
        // current time.
        return uploadPic(type, refid, file, null);
    }

    /***
     * 上传图片
     *
     * @param refid  类型ID，比如订单号，可以查询出所有该ID对应类型的所有图片列表
     * @param file      图片文件
     * @param type      上传图片类型编码
     * @param filename  文件名字
     */
    public Observable<ResBase> uploadPic(String type, String refid, File file, String filename) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("module", "sys");
        params.put("method", "upLoadPhoto");
        params.put("service", "File");

        params.put("refid", refid);//* 类型id
        params.put("type", type);
        // file must be non-null. Its name is used only to take the extension; the uploaded part
        // name is the fileName built below.
        String name = file.getName();
        // The suffix includes the dot and starts at the last dot in the name. For example, a.b.png
        // gives ".png", and a name with no dot gives "".
        int lastIndexOf = name.lastIndexOf(".");//取到后缀名
        String suffix = "";
        if (lastIndexOf != -1) {
            suffix = name.substring(lastIndexOf);
        }
        // For example, with refid R1, the file photo.jpg and no filename, the name is R1_ followed
        // by the current milliseconds and ".jpg". With filename card, the name is card.jpg.
        String fileName = TextUtils.isEmpty(filename) ? refid + "_" + System.currentTimeMillis() + suffix : filename + suffix;
        params.put("fileName", fileName);//* 文件名字

        params = MajorEx.securityKeyMethodEnc(params);

        // The file goes in a form part named content, using the same fileName as the parameter.
        // OkHttp reads the file when the body is written, so the file has to exist until the
        // upload runs.
        MultipartBody.Part formData = MultipartBody.Part.createFormData("content", fileName,
                RequestBody.create(MediaType.parse("image/*"), file));
        // Sends to the fixed HttpUrl.Base_Url_upClientEx address. uploadPicByPlo instead sends to
        // a url its caller supplies.
        return apiService.uploadPic(HttpUrl.Base_Url_upClientEx, params, formData);
    }

    //* 获取订单照片
    public Observable<PhotoInfo> getUploadPic(String orderid) {
        // Sets module pda and service Std explicitly for the photo list query by orderid.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("module", "pda");
        params.put("method", "getPhotoList");
        params.put("service", "Std");
        params.put("orderid", orderid);
        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getUploadPic(params);
    }

    /***
     * 上传图片
     *
     * @param url      上传地址
     * @param file     图片文件
     * @param fileName 文件名字
     * @param type     上传图片类型编码
     */
    public Observable<ResBase> uploadPicByPlo(String url, File file, String fileName, String type) {
        // Unlike uploadPic, this method uses fileName as given, with no extension added, and sends
        // no refid. It uses the method upLoadApp.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("module", "sys");
        params.put("method", "upLoadApp");
        params.put("service", "File");

        params.put("fileName", fileName);//* 文件名字
        params.put("type", type);
        // Goes through Major.securityKeyMethodEnc from ecarnetwork instead of the MajorEx version
        // that every other request here uses.
        params = Major.securityKeyMethodEnc(params);

        MultipartBody.Part formData = MultipartBody.Part.createFormData("content", fileName,
                RequestBody.create(MediaType.parse("image/*"), file));
        return apiService.uploadPic(url, params, formData);
    }

    /***
     * 获取可选停车卡
     *
     * @param price         价格
     * @param applyduration 申请时长
     */
    public Observable<CardListEntity<CardEntity>> getKj(String price, String applyduration) {

        // The phone is read from com.lanlatro.epark.db.SettingPreferences before the map is built.
        // mobile is left out when that phone is null or empty.
        String userphone = com.lanlatro.epark.db.SettingPreferences.getInstance().getUserPhone();
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "choiceCard");
        params.put("service", "ThirdpartyParkcard");
        params.put("module", "third");

        if (!TextUtils.isEmpty(userphone)) {
            params.put("mobile", userphone);
        }
        // applyduration and price are put even when null, with no empty check.
        params.put("applyduration", applyduration);//* 申请时长
        params.put("price", price);

        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getkj(params);
    }

    /**
     * 获取抵扣金额
     *
     * @param card          停车卡
     * @param berthcode     车位编号
     * @param vehicletype   车辆类型
     * @param carinfo       车辆信息
     * @param applyduration 停车时长
     */
    public Observable<PrepaymentEntity> getPrepayment(CardEntity card, String berthcode, String vehicletype, BindCarInfo carinfo, String applyduration) {
        // card must be non-null because its getters are called without a check. carinfo may be
        // null, in which case carnumber is left out.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "prepaymentCalculation");
        params.put("service", "ThirdpartyParkcard");
        params.put("module", "third");

        //* 车位号(必填)
        params.put("berthcode", berthcode);
        //* 车辆类型
        params.put("vehicletype", vehicletype);
        //* 停车时长
        params.put("parktime", applyduration);
        //* 车牌号
        if (carinfo != null) {
            String carnumber = carinfo.getCarnumber();
            if (carnumber != null) {
                // The same car number goes under carnumber here, but under platenumber in
                // reqParkApply.
                params.put("carnumber", carnumber);
            }
        }

        //* 卡信息
        params.put("useLimit", card.getUseLimit() + "");
        params.put("restvalue", card.getRestValue() + "");
        params.put("no", card.getNo());
        params.put("cardtype", card.getType());

        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getPrepayment(params);
    }

    /**
     * 获取附近停车场
     *
     * @param query     搜索关键字
     * @param latitude  基准点纬度
     * @param longitude 基准点经度
     * @param pageIndex 当前页
     * @param pageSize  分页大小
     */
    public Observable<ParkingLocationRes> getParkingLocationByName(String query, double latitude, double longitude, String pageIndex, String pageSize) {
        // Sets service Trinity and module app explicitly instead of using the ForTrinity base map
        // that reqNearList uses.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "getParkingLocationByName");
        params.put("service", "Trinity");
        params.put("module", "app");

        //* 查询关键字
        params.put("keyword", query);
        //* 当前页
        params.put("pageIndex", pageIndex);
        //* 每页条数
        params.put("pageSize", pageSize);
        //* 基准点纬度
        params.put("latitude", String.valueOf(latitude));
        //* 基准点经度
        params.put("longitude", String.valueOf(longitude));
        //* 是否分页，1-是，0-否
        params.put("isPage", "1");
        //* 用户所属公司
        params.put("comid", "200000061");

        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.getParkingLocationByName(params);
    }

    /***
     * 充值卡兑换
     *
     * @param password 兑换码
     */
    public Observable<ResBase> cdkExchange(String password) {
        // The redeem code is put under re_card_password exactly as given.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "CDKExchangeCoupon");
        params.put("service", "RechargeCard");
        params.put("module", "rechargecard");

        //* cdk
        params.put("re_card_password", password);
        //* 交易渠道（1,APP 2,公众号 3,商户平台4,停车场车位）
        params.put("use_channel", "2");
        //* 用户所属公司
        params.put("comid", "200000061");

        params = MajorEx.securityKeyMethodEnc(params);
        return apiService.cdkExchange(params);
    }
}
