/*
 * Wraps the Umeng analytics SDK (MobclickAgent and UMConfigure) in static helpers so the rest of
 * the app reports sessions, page durations, account sign-in and custom events through one class.
 * init must run first, from the Application, because every later call goes to an SDK that init
 * configures. Page timing is a pair of calls: a resume-side helper opens a named page and the
 * matching pause-side helper must close the same name. Custom events are identified by the string
 * constants in the nested EVENT interface, and the helpers forward each name, optional attribute
 * map and optional integer value to the SDK unchanged.
 */
package com.lanlatro.epark.util.umeng.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/**
 * 封装友盟统计SDK功能，提供自定义统计方法。
 * <p/>
 * <br/>1). 账号统计<br/>
 * 2). 页面时长和打开次数统计<br/>
 * 3). 自定义事件统计<br/>
 */

public class UMAnalyzer {

    /**
     * Holds the Application given to init; it stays null until init has run, and init overwrites
     * it if it is called again.
     */
    private static Application sApplication;

    /**
     * 在application中初始化统计SDK
     */
    public static void init(Application app) {
        // Registers the SDK with the application, the app key, the channel name "Umeng" and the
        // phone device type; the settings on the next lines are applied to the SDK after this
        // registration.
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // With the SDK's own crash capture turned off, uncaught exceptions are no longer reported
        // as crash events by Umeng and are left to whatever other handler the process has.
        MobclickAgent.setCatchUncaughtExceptions(false); // 关闭SDK内置的崩溃捕获
        // Enables event statistics from more than one process, so events sent from a secondary
        // process of the app are also collected.
        UMConfigure.setProcessEvent(true); // 打开多进程事件统计
        sApplication = app;
        // Selects the SDK's automatic page collection mode; the manual onPageStart and onPageEnd
        // calls in the helpers below still name pages explicitly.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//自动页面采集模式
    }


    /**
     * Call this just before the app ends its own process, for example before System.exit, because
     * nothing runs afterwards that could write the cached data out.
     */
    public static void onKillProcess(Context context) {
        // 保存缓存数据,保证数据的完整性。
        MobclickAgent.onKillProcess(context);
    }

    /**
     * 页面resume，统计页面访问时长和打开次数
     */
    public static void onActivityResume(Activity activity, String pageName) {
        // The page is opened before the session resume, and onActivityPause closes them in the
        // same order, page first and then session. For example, onActivityResume(a, "Home")
        // followed by onActivityPause(a, "Home") counts one visit to "Home" lasting the time
        // between the two calls.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(activity);
    }

    /**
     * 页面onPause
     */
    public static void onActivityPause(Activity activity, String pageName) {
        // pageName must equal the name passed to onActivityResume for this activity; a different
        // string closes no open page and leaves the first one unmatched.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(activity);
    }

    /**
     * FragmentActivity 的onResume
     *
     * @param activity
     */
    public static void onFragmentActivityResume(FragmentActivity activity) {
        // Only the session is resumed here, with no page name, because pages inside a
        // FragmentActivity are timed by onFragmentResume and onFragmentPause for each fragment.
        MobclickAgent.onResume(activity);
    }

    /**
     * FragmentActivity 的onPause函数
     */
    public static void onFragmentActivityPause(FragmentActivity activity) {
        // Pair with onFragmentActivityResume on the same activity so the session time has both a
        // start and an end.
        MobclickAgent.onPause(activity);
    }

    /**
     * 统计Fragment 的onResume 生命周期函数
     *
     * @param fragment
     * @param pageName 用于统计的页面name
     */
    public static void onFragmentResume(Fragment fragment, String pageName) {
        // Only page timing starts here; the session itself is counted by the hosting activity
        // through onFragmentActivityResume.
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 统计Fragment 的onPause 生命周期函数
     *
     * @param fragment
     * @param pageName 统计页面name
     */
    public static void onFragmentPause(Fragment fragment, String pageName) {
        // Must carry the same pageName as the earlier onFragmentResume so the SDK can pair start
        // and end into one duration.
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 统计登录账号，账号为null或空字符串时不统计
     */
    public static void onSignIn(String userId) {
        // The guard rejects only null and the exact empty string; a value of " " is not empty and
        // is still sent as an account ID.
        if (null != userId && !"".equals(userId))
            MobclickAgent.onProfileSignIn(userId);
    }

    /**
     * 带账号来源的登录账号统计
     * <p/>
     * <li>账号不能传入null或空字符串，否则不统计。</li></br>
     * <li>用户登陆之后，调用该接口统计账号</li></br> <li>用户退出账号时调用退出接口.
     * {link onSignOff}</li>
     */
    public static void onSignIn(String AuthMethod, String userId) {
        // Only userId is checked; AuthMethod is forwarded as given, including null, so the caller
        // decides the account source label.
        if (null != userId && !"".equals(userId))
            MobclickAgent.onProfileSignIn(AuthMethod, userId);
    }

    /**
     * 结束当前统计的账号
     * <p/>
     * 参考 {link onSignIn}
     */
    public static void onSignOff() {
        // Ends the account opened by either onSignIn overload; events sent after this are no
        // longer attributed to that account.
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 统计点击行为，带label的接口参考
     * {link onEvent(Context, String, String)}
     **/
    public static void onEvent(Context context, String EventName) {
        // Counts one occurrence of the event, with no label or attributes; EventName is normally
        // one of the EVENT constants.
        MobclickAgent.onEvent(context, EventName);
    }

    /**
     * Sends the event with a single string label in value, so the SDK can break one event ID down
     * by that label.
     */
    public static void onEvent(Context context, String EventName, String value) {
        MobclickAgent.onEvent(context, EventName, value);
    }

    /**
     * Attaches key/value attributes from map to the event; the map is passed straight to the SDK
     * without being checked or changed here.
     */
    public static void onEvent(Context context, String EventName, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, EventName, map);

    }

    /**
     * 统计数值型
     */
    public static void onEvent(Context context, String EventName, int value) {
        // A numeric event is sent through onEventValue with a null attribute map, so only
        // EventName and the integer are reported; for example onEvent(ctx, EVENT.PARK_LASTING, 30)
        // sends the value 30 under "Park_lasting".
        MobclickAgent.onEventValue(context, EventName, null, value);
    }

    /**
     * Same numeric path as the overload above but with attributes; here map may also be null, in
     * which case the call matches onEvent(Context, String, int).
     */
    public static void onEvent(Context contexte, String EventName, HashMap<String, String> map, int value) {
        MobclickAgent.onEventValue(contexte, EventName, map, value);
    }

    /**
     * 页面访问次数统计，属性通过map传递
     */
    public static void onEventAccessCount(Context context, String EventName, HashMap<String, String> map) {
        // Sends exactly the same SDK call as onEvent(Context, String, HashMap), so the separate
        // name only marks which call sites count page accesses.
        MobclickAgent.onEvent(context, EventName, map);
    }


    /**
     * Fields in an interface are implicitly public, static and final, so each constant is a
     * compile-time event ID used as EventName in the onEvent helpers. The string, not the constant
     * name, is what reaches the SDK: renaming a constant changes nothing in the reported data,
     * while changing a value reports under a new ID.
     */
    public interface EVENT {
        /**
         * The Home group names home-screen pages and buttons; the values keep the capitalised
         * "Home_" prefix that the SDK receives as part of each ID.
         */
        String HOME_PAGE = "Home_page";
        String HOME_INFO = "Home_info";
        String HOME_CLICK = "Home_click";
        String HOME_CHARGE = "Home_charge";
        String HOME_BUYPASS = "Home_buypass";
        /**
         * The "staytime" ID can carry a duration through the integer onEvent overload, unlike the
         * click-style IDs around it, which are plain counts.
         */
        String HOME_STAYTIME = "Home_staytime";
        String HOME_BANNER = "Home_banner";
        String HOME_MOREINFO = "Home_moreinfo";
        String HOME_PAYFOROTHERS = "Home_payforothers";
        String HOME_POPUP = "Home_popup";
        String HOME_TOPUP = "Home_topup";
        String HOME_BOUNDLICENCEPLATE = "Home_boundlicenceplate";
        String HOME_NOTIFICATION = "Home_notification";
        String HOME_SCANQRCODE = "Home_scanQRcode";
        String HOME_FINDPARKINGLOT = "Home_findparkinglot";
        String HOME_PAYOVERDUEBILL = "Home_payoverduebill";
        String HOME_ORDERSRECORD = "Home_ordersrecord";
        String HOME_ONSTREETPARKING = "Home_onstreetparking";

        // 附近页面统计事件
        String NEARBY_PAGE = "Nearby_page";                             //页面
        /**
         * A duration-type ID; the integer onEvent overload lets the caller send the measured time
         * as the event value.
         */
        String NEARBY_TIME = "Nearby_time";                             //页面停留时长
        String NEARBY_ALL = "Nearby_all";                               //全部
        String NEARBY_ONSTREET = "Nearby_onstreet";                     //列表-路内停车场
        String NEARBY_ONSTREETDETAIL = "Nearby_onstreetdetail";         //列表-停车场详情(停车操作)
        String NEARBY_ONSTREETDETAIL_NAVIGATE = "Nearby_onstreetdetail_navigate";   //列表-停车场详情（导航操作）
        String NEARBY_ONSTREETDETAIL_ROUTE = "Nearby_onstreetdetail_route";  //列表-停车场详情（路线规划操作）
        String NEARBY_OFFSTREET = "Nearby_offstreet";                   //列表-路外停车场
        String NEARBY_OFFSTREETDETAIL = "Nearby_offstreetdetail";       //列表-停车场详情（停车操作）
        String NEARBY_OFFSTREETDETAIL_NAVIGATE = "Nearby_offstreetdetail_navigate"; //列表-停车场详情（导航操作）
        String NEARBY_OFFSTREETDETAIL_ROUTE = "Nearby_offstreetdetail_route";   //列表-停车场详情（路线规划操作）
        String NEARBY_CHARGINGPILE = "Nearby_chargingpile";             //列表-充电桩详情
        String NEARBY_CHARGING_ROUTE = "Nearby_charging_route";         //列表-充电详情路线操作
        String NEARBY_CHARGING_NAVIGATE = "Nearby_charging_navigate";   //列表-充电详情导航操作
        String NEARBY_DETAIL = "Nearby_detail";                         //地图-锚点详情
        String NEARBY_NAVIGATE = "Nearby_navigate";                     //地图-导航操作
        String NEARBY_ROUTE = "Nearby_route";                           //地图-地图规划操作
        String NEARBY_CLICK = "Nearby_click";                           //公共-点击操作
        String NEARBY_RETURN = "Nearby_return";                         //公共-返回操作
        String NEARBY_SWITCH = "Nearby_switch";                         //公共-列表/地图切换操作
        String NEARBY_BUTTON = "Nearby_button";                         //公共-注册
        String NEARBY_BUTTONLASTING = "Nearby_buttonlasting";           //公共-注册一段时间
        String NEARBY_CHARGINGDETAIL = "Nearby_chargingdetail";
        String NEARBY_FILTER = "Nearby_filter";                         //新功能筛选
        /**
         * The filter IDs form their own set parallel to the list IDs above, so filter-screen
         * actions are reported separately from the same actions in the plain list.
         */
        String NEARBY_FILTER_ALL = "Nearby_filter_all";                 //新功能附近停车筛选-全部
        String NEARBY_FILTER_ONSTREET = "Nearby_filter_onstreet";       //新功能附近停车筛选-路内停车场
        String NEARBY_FILTER_OFFSTREET = "Nearby_filter_offstreet";     //新功能附近停车筛选-路外停车场
        String NEARBY_FILTER_CHARGING = "Nearby_filter_charging";       //新功能附近停车筛选-充电桩
        String NEARBY_FILTER_DETAIL_NAVIGATE = "Nearby_filter_detail_navigate";   //新功能附近停车筛选-详情（导航操作）
        String NEARBY_FILTER_DETAIL_ROUTE = "Nearby_filter_detail_route";  //新功能附近停车筛选-详情（路线规划操作）
        String NEARBY_FILTER_DETAIL = "Nearby_filter_detail";              //新功能附近停车筛选-详情（停车操作）


        // 发现页面统计事件
        String FIND_PAGE = "Find_page";                                 //页面
        /**
         * Pairs with FIND_TIMER_LASTING below: this one covers time on the page, that one time
         * after the park button is pressed.
         */
        String FIND_TIMER = "Find_timer";                               //页面停留时长
        String FIND_SEARCH = "Find_search";                             //搜索
        String FIND_SEARCHDONE = "Find_searchdone";                     //搜索完成
        String FIND_SWITCHTOLIST = "Find_switchtolist";                 //切换到列表模式
        String FIND_SWITCHTOMAP = "Find_switchtomap";                   //切换到地图模式
        String FIND_NAVIGATE = "Find_navigate";                         //导航
        String FIND_RETURN = "Find_return";                             //返回
        String FIND_TIMER_LASTING = "Find_timer_lasting";               //点击停车按钮后停留时间
        String FIND_LISTDETAIL = "Find_listdetail";                     //列表模式点击停车详情


        // 欠费列表事件统计
        String OVERDUE_DETAIL = "Overdue_detail";                       //列表-查询状态操作
        /**
         * Shares its comment with OVERDUE_DETAIL but has a distinct value, so the two are reported
         * as separate events.
         */
        String OVERDUE_LIST = "Overdue_list";                           //列表-查询状态操作
        String OVERDUE_FAILED = "Overdue_failed";                       //-查询失败

        //欠费支付过程事件统计
        String OVERDUE_PAYNOW = "Overdue_paynow";                     //点击立即付款按钮
        /**
         * The payment-method IDs in this group mirror those of the monthly pass, top-up and
         * pay-on-behalf flows, letting the same method be compared across flows by its suffix.
         */
        String OVERDUE_BALANCE = "Overdue_balance";                   //-钱包余额支付
        String OVERDUE_COMBINATION = "Overdue_combination";           //-组合支付
        String OVERDUE_ALIPAY = "Overdue_alipay";                     //-支付宝
        String OVERDUE_WECHAT = "Overdue_wechat";                     //-微信

        //欠费支付成功过程事件统计
        String OVERDUE_SUCCEEDPAGE = "Overdue_succeedpage";                 //支付成功界面
        String OVERDUE_SUCCEED = "Overdue_succeed";                         //支付成功

        /**
         * Comes from the overdue detail page, unlike OVERDUE_PAYNOW, so a payment started from the
         * detail page is counted apart from one started from the list.
         */
        String OVERDUE_DETAIL_PAYNOW = "Overdue_detail_paynow";  //欠费详情页欠费支付


        // 月票续费按钮事件统计
        String PASS_RENEW = "Pass_renew";                               //列表页-续费
        String PASS_LIST = "Pass_list";                                 //列表--查询状态操作
        String ONBEHALF_FAILED = "onbehalf_failed";                     //-查询失败

        //月票续费立即购买页面事件统计
        String PASS_RENEWINFO_NOW = "Pass_renewinfo_now";                     //修改-用户确认开始时间
        //月票购买核对信息事件统计
        String PASS_RENEWINPUT_NOW = "Pass_renewinput_now";                     //修改-立即购买
        /**
         * Each renewal payment method has its own ID, so one tap sends one of these four depending
         * on the method chosen.
         */
        String PASS_RENEWINPUT_BALANCE = "Pass_renewinput_balance";             //-钱包余额支付
        String PASS_RENEWINPUT_COMBINATION = "Pass_renewinput_combination";     //-组合支付
        String PASS_RENEWINPUT_ALIPAY = "Pass_renewinput_alipay";               //-支付宝
        String PASS_RENEWINPUT_WECHAT = "Pass_renewinput_wechat";               //-微信

        //月票购买成功界面事件统计
        String PASS_SUCCEEDPAGE = "Pass_succeedpage";                    //支付成功界面
        /**
         * Paired with PASS_SUCCEEDPAGE: one marks the success screen being shown, the other the
         * successful payment itself.
         */
        String PASS_RENEWINPUT_SUCCEED = "Pass_renewinput_succeed";       // 支付成功


        // 月票购买事件统计
        String PASS_LIST_BUY = "Pass_list_buy";                         //月票列表-立即购买
        /**
         * The "(修改)" steps are the input and check screens for the plate number before payment;
         * each sends its own ID when its buy button is pressed.
         */
        String PASS_INPUT_BUYNOW = "Pass_input_buynow";                 //月票购买-立即购买-(修改)输入车牌号码
        String PASS_CONFIRM_BUYNOW = "Pass_confirm_buynow";             //月票购买-立即购买-(修改)核对车牌号码
        String PASS_COMBINATION = "Pass_combination";                   //月票购买支付过程事件统计--组合支付
        String PASS_BALANCE = "Pass_balance";                           //-钱包余额支付
        String PASS_WECHAT = "Pass_wechat";                             //-微信
        String PASS_ALIPAY = "Pass_alipay";                             //-支付宝
        String PASS_SUCCEED = "Pass_succeed";
        String PASS_PARKINGLOT_CLICK = "Pass_parkinglot_click";         //月票路边停车停车场列表-停车场点击
        String PASS_PARKINGLOT_SEARCH = "Pass_parkinglot_search";       //月票路边停车停车场列表-停车场搜索


        // 充值页面事件统计
        String TOPUP_CLICK = "Topup_click";                   //页面充值按钮点击
        /**
         * A duration-type ID on the top-up screen, suited to the integer overload of onEvent.
         */
        String TOPUP_LASTING = "Topup_lasting";               //停留时间
        String TOPUP_FAILED = "Topup_failed";                 //支付失败

        //充值成功界面事件统计
        String TOPUP_SUCCEEDPAGE = "Topup_succeedpage";         //充值成功页面
        /**
         * The method IDs after this one are in the top-up success group, so they identify the
         * method behind a completed top-up.
         */
        String TOPUP_SUCCEED = "Topup_succeed";                 //充值成功
        String TOPUP_CONFIRM = "Topup_confirm";                 //-确认
        String TOPUP_WECHAT = "Topup_wechat";                   //微信
        String TOPUP_ALIPAY = "Topup_alipay";                   //支付宝

        //缴费成功界面事件统计
        String ONBEHALF_SUCCEEDPAGE = "onbehalf_succeedpage";   //缴费成功界面
        String ONBEHALF_SUCCEED = "onbehalf_succeed";           //缴费成功

        // 登录注册添加事件统计
        String LOGIN_PAGE = "Login_page";                   //页面-登录
        /**
         * Login and register IDs differ by prefix only, so login and registration outcomes can be
         * reported side by side.
         */
        String REGISTER_SENDCODE = "Register_sendcode";     //-发送验证码
        String REGISTER_SUBMIT = "Register_submit";         //-提交
        String REGISTER_SUCCESS = "Register_success";       //-注册成功
        String REGISTER_FAIL = "Register_fail";             //-注册失败
        String LOGIN_SUBMIT = "Login_submit";               //登录-提交
        String LOGIN_SUCCESS = "Login_success";             //登录-成功
        String LOGIN_FAIL = "Login_fail";                   //登录-失败
        String LOGIN_RETURN = "Login_return";               //返回上一页
        String REGISTER_RETURN = "Register_return";         //返回上一页
        String PASSWORD_FORGOT = "Password_forgot";             //页面-忘记密码
        String PASSWORD_ASCERTAINING = "Password_ascertaining"; //-输入新密码时点击确定按钮
        String PASSWORD_SETTING = "Password_setting";           //-设置密码成功

        // 月票页面事件统计
        String ME_MONTHLYPASS = "Me_monthlypass";           //（我的-月票中心）

        // 优惠券页面事件统计
        String ME_CLICK = "Me_click";             //列表-点击操作
        /**
         * The coupon IDs share the "Me_" prefix with other page groups further down, so the prefix
         * alone does not identify the page.
         */
        String ME_USECOUPON = "Me_usecoupon";     //列表-使用操作
        String ME_COUPON = "Me_coupon";           //（我的-优惠券）
        String ME_DISCOUNT = "Me_discount";       //（点击“优惠券”）

        // 信息列表和信息详情页面事件统计
        String INFO_LIST = "info_list";                         //列表-切换
        /**
         * The info IDs are lower case at the start, unlike most groups; the SDK receives them
         * exactly as written.
         */
        String INFO_DETAIL = "info_detail";                     //列表-详情操作
        String INFO_SHARE = "info_share";                       //列表-分享操作
        String INFO_LASTING = "info_lasting";                   //-停留时间
        String INFO_SHARETOMOMENT = "info_sharetomoment";       //-分享至朋友圈
        String INFO_SHARETOWECHAT = "info_sharetowechat";       //-分享至微信好友

        // 发票页面事件统计
        String INVOICE_LIST = "invoice_list";   //列表-申请开发票操作
        /**
         * The invoice IDs cover the whole application flow: list, title input, confirmation,
         * result, introduction and detail.
         */
        String INVOICE_REC = "invoice_rec";     //发票领取

        //填写发票抬头页面事件统计
        String INVOICE_INPUTINFO_SUBMIT = "invoice_inputinfo_submit";   //填写发票抬头-（修改）提交

        //发票申请确认页面事件统计
        String INVOICE_SUBMIT_CONFIRM = "invoice_submit_confirm";      //确认-提交确认
        /**
         * Sent when the confirmation is dismissed by sliding, so it counts cancellations rather
         * than submissions.
         */
        String INVOICE_SUBMIT_CANCEL = "invoice_submit_cancel";        //确认-滑动取消

        //发票申请成功界面事件统计
        String INVOICE_SUBMITSUCCEED = "invoice_submitsucceed";        //发票申请成功界面-提交成功
        /**
         * Success and failure have separate IDs, and INVOICE_SUBMIT below marks the submit action
         * itself.
         */
        String INVOICE_SUBMITFAILED = "invoice_submitfailed";          //发票申请成功界面-提交失败
        String INVOICE_SUBMIT = "invoice_submit";                      //发票申请成功界面-提交

        //发票介绍页面事件统计
        String INVOICE_INTRO = "invoice_intro";                        //发票申请-发票介绍

        //发票详情页面事件统计
        String INVOICE_DETAIL = "invoice_detail";                      //开发票-发票详情操作

        //关于我们页面事件统计
        String ME_ABOUTUS = "Me_aboutus";                       //关于我们-关于我们
        /**
         * Each "About us" entry has its own ID, so taps on the sub-items are counted one by one.
         */
        String ME_ABOUTUS_ABOUTAPP = "Me_aboutus_aboutapp";     //关于我们-关于APP
        String ME_ABOUTUS_FOLLOW = "Me_aboutus_follow";         //关于我们-关注
        String ME_ABOUTUS_GUIDE = "Me_aboutus_guide";           //关于我们-操作指南
        String ME_ABOUTUS_SERVICE = "Me_aboutus_service";       //关于我们-服务条款
        String ME_ABOUTUS_WEB = "Me_aboutus_web";               //关于我们-官网

        //扫描事件统计
        String SCAN_TURN_ON_LIGHT = "turnOnLight";     //扫描二维码要打开手电筒
        String SCAN_TURN_OFF_LIGHT = "turnOffLight";     //扫描二维码要关闭手电筒
        /**
         * Sent when the scan screen shows the option to decode a code from a photo;
         * SCAN_DECODE_RESULT follows when a local photo is decoded.
         */
        String SCAN_TO_GALLERY = "tabIdeAlbumCode"; // 扫一扫-照片解码提示
        String SCAN_DECODE_RESULT = "finishIdeAlbumCode";  // 扫一扫-本地照片解码成功
        String SCAN_COMPLETE = "finishScanning";

        // 监控
        String PAGE_ACCESS_COUNT = "page_access_count";
        /**
         * Its value equals its constant name, so it appears in the reported data exactly as
         * spelled here.
         */
        String AI_KEFU = "AI_KEFU";

        // 我的-我的发票
        String ME_INVOICE = "Me_invoice";


        // 代缴费列表页
        String ONBEHALF_LIST = "onbehalf_list";

        // 代缴费详情页-缴费
        String ONBEHALF_DETAIL = "onbehalf_detail";

        // 代缴费-输入
        String ONBEHALF_INPUT = "onbehalf_input";

        /*
         * 代缴费（支付过程）
         */
        // 支付宝-支付
        String ONBEHALF_ALIPAY = "onbehalf_alipay";
        // 钱包余额-支付
        String ONBEHALF_BALANCE = "onbehalf_balance";
        // 组合支付-支付
        String ONBEHALF_COMBINATION = "onbehalf_combination";
        // 微信-支付
        String ONBEHALF_WECHAT = "onbehalf_wechat";
        // 支付界面
        String ONBEHALF_PAGE = "onbehalf_page";
        // 立即支付
        String ONBEHALF_PAYNOW = "onbehalf_paynow";


        // 我的-电子钱包
        String ME_WALLET = "Me_wallet";
        /**
         * Wallet sub-page IDs extend the "Me_wallet" prefix, keeping detail, refund and time
         * events grouped under the wallet entry.
         */
        String ME_WALLET_DETAIL = "Me_wallet_detail";
        String ME_WALLET_REFUND = "Me_wallet_refund";
        String ME_WALLET_TIME = "Me_wallet_time";
        // 充值输入-组合充值
        String ME_WALLET_TOPUP = "Me_wallet_topup";


        // 停车页面事件统计
        String PARK_PAGE = "Park_page";
        /**
         * The park group covers page views, durations, size choice, prepay or postpay, coupon use
         * and the result of the parking request.
         */
        String PARK_RETURN = "Park_return";
        String PARK_LASTING = "Park_lasting";
        String PARK_TIMER = "Park_timer ";
        String PARK_TIMERLASTING = "Park_timerlasting";
        String PARK_LARGE = "Park_large";
        String PARK_SMALL = "Park_small";
        String PARK_PREPAY = "Park_prepay";
        String PARK_POSTPAY = "Park_postpay";
        String PARK_COUPON = "Park_coupon ";
        String PARK_SUCCEED = "Park_succeed";
        String PARK_FAILED = "Park_failed";
        // 缴费记录-点击
        String PARK_SUBMIT = "Park_submit";


        // 启动
        String APP_OPEN = "App_open";
        /**
         * Like AI_KEFU, this ID is written in upper case and sent exactly so.
         */
        String OPEN_AD = "OPEN_AD";


        // 车牌绑定事件统计
        String BOUND_PAGE = "Bound_page";
        /**
         * The bound group follows plate binding from page entry through adding, EV selection and
         * unlinking, with cancel and success variants.
         */
        String BOUND_RETURN = "Bound_return";
        String BOUND_ADD = "Bound_add";
        String BOUND_CLICKPLATE = "Bound_clickplate";
        String BOUND_SUCCEED = "Bound_succeed";
        String BOUND_EV = "Bound_ev";
        String BOUND_EV_CANCEL = "Bound_ev_cancel";
        String BOUND_UNLINK = "Bound_unlink";
        String BOUND_UNLINKCANCEL = "Bound_unlinkcancel";
        String BOUND_UNLINKSUCCEED = "Bound_unlinksucceed";


        // 充电事件统计
        String CHARGE_NUM = "Charge_num";
        /**
         * The charge group follows a charging session: number entry and confirmation, detail and
         * start, continue or pause, and timing.
         */
        String CHARGE_NUMCONFIRM = "Charge_numconfirm";
        String CHARGE_DETAIL = "Charge_detail";
        String CHARGE_DETAIL_START = "Charge_detail_start";
        String CHARGE_CONTINUE = "Charge_continue";
        String CHARGE_SPAUSE = "Charge_spause";
        String CHARGE_RETURN = "Charge_return";
        String CHARGE_TIMER = "Charge_timer";
        String CHARGE_TIMERLASTING = "Charge_timerlasting";


        // 记录事件统计
        String REC_ONSTREETLIST = "Rec_onstreetlist";
        /**
         * Each record type has a list ID and a detail ID, giving on-street, off-street and
         * charging records a list-then-detail pair.
         */
        String REC_ONSTREETDETAIL = "Rec_onstreetdetail";
        String REC_OFFSTREETLSIT = "Rec_offstreetlsit";
        String REC_OFFSTREETDETAIL = "Rec_offstreetdetail";
        String REC_CHARGELIST = "Rec_chargelist";
        String REC_CHARGEDETAIL = "Rec_chargedetail";


        // 我的页面事件统计
        String ME_PAGE = "Me_page";
        /**
         * A duration-type ID on the "Me" page, sent through the integer overload like the other
         * time events.
         */
        String ME_TIME = "Me_time";
        String ME_INFO = "Me_info";
        String ME_LOGIN = "Me_login";
        String ME_IMAGE = "Me_image";
        String ME_IMAGE_CHANGE = "Me_image_change";
        String ME_IMAGE_SAVE = "Me_image_save";
        String ME_NAME = "Me_name";
        String ME_NAME_SAVE = "Me_name_save";
        String ME_ACCOUNTINFOCHANGE = "Me_accountinfochange";
        String ME_PASSWORDCHANGE = "Me_passwordchange";
        String ME_PASSWORDSUCCEED = "Me_passwordsucceed";
        String ME_LICENCEPLATEBINDING = "Me_licenceplatebinding";
        String ME_RECORD = "Me_record";
        String ME_ADVICE = "Me_advice";
        String ME_OFFLINEMAP = "Me_offlinemap";
        String ME_OFFLINEMAP_START = "Me_offlinemap_start";
        // 我的-设置
        String ME_SETUP = "Me_setup";
        /**
         * The settings IDs come in on/off pairs, so each toggle sends one ID of its pair depending
         * on the new state.
         */
        String ME_SETALARM = "Me_setalarm";
        String ME_ALARMOFF = "Me_alarmoff";
        String ME_TIMEALERT = "Me_timealert";
        String ME_SOUNDON = "Me_soundon";
        String ME_SOUNDOFF = "Me_soundoff";
        String ME_VIBERATIONON = "Me_viberationon";
        String ME_VIBERATIONOFF = "Me_viberationoff";
        String ME_AUTOPAYON = "Me_autopayon";
        String ME_AUTOPAYOFF = "Me_autopayoff";
        // 我的-退出登录
        String ME_LOGOUT = "Me_logout";
        /**
         * The logout IDs split the flow into the logout action, its confirmation, completion and
         * failure.
         */
        String ME_LOGOUT_LOGOUT = "Me_logout_logout";
        String ME_LOGOUT_DONE = "Me_logout_done";
        String ME_LOGOUT_FAIL = "Me_logout_fail";

    }
}
