/*
 * Maps a flag string to an int icon constant for home items, mine items, payment channels and main
 * tabs, using one String switch in getIcon. A null flag or one that matches no case yields 0.
 * FlagControlsSub overrides getIcon to replace or add a few mappings and hands every other flag
 * back to this method, so a mapping added here also reaches the subclass unless the subclass
 * handles that flag first.
 */
package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.R;

/**
 * Holds no state, so one instance can serve any number of lookups; subclasses change mappings by
 * overriding getIcon.
 */
public class FlagControls {
    /**
     * Matching uses String.equals, so flags are case-sensitive and must match exactly; for example
     * "item_mine_wallet" returns 0 while "ITEM_MINE_WALLET" returns the wallet constant.
     */
    public int getIcon(String flag) {
        // The null check is needed because switching on a null String throws NullPointerException;
        // here null skips the switch and reaches return 0.
        if (flag != null) {
            switch (flag) {
                case "ITEM_HOME_QUICK_RECHARGE":
                    return R.mipmap.home_recharge_ic;
                case "ITEM_HOME_PARK_RECORD":
                    return R.mipmap.home_order_ic;
                case "ITEM_HOME_PARK_CHARGE":
                    return R.mipmap.home_park_charge_ic;
                case "ITEM_HOME_PAYMENT_RECORD":
                    return R.mipmap.home_paymentrecord_ic;
                case "ITEM_HOME_PAYMENT_ARREARS":
                    return R.mipmap.home_payback_ic;
                case "ITEM_HOME_PARK_RESERVED":
                    return R.mipmap.home_topay_ic;
                case "ITEM_HOME_MORROW_RESERVED":
                    return R.mipmap.home_yuyue_ic;
                case "ITEM_HOME_ARREARS_RECORD":
                    return R.mipmap.home_bujiao_ic;
                case "ITEM_HOME_MERCHANT_SERVICES":
                    return R.mipmap.home_merchants_ic;
                case "ITEM_HOME_MONTH_CARD":
                    return R.mipmap.home_banliyuka_ic;
                // This flag and ITEM_COUPON_ACTIVITY below return the same couponnew constant, so
                // changing one entry does not change the other.
                case "ITEM_HOME_CARD_ONE_DAY":
                    return R.mipmap.couponnew;
                case "ITEM_HOME_CAR_SERVICES":
                    return R.mipmap.livecar;
                case "ITEM_HOME_MORE_THINGS":
                    return R.mipmap.morethings;
                case "ITEM_MINE_WALLET":
                    return R.mipmap.mine_wallet_icon;
                case "ITEM_MINE_INTEGRAL":
                    return R.mipmap.mine_integral_icon;
                case "ITEM_MINE_COUPON":
                    return R.mipmap.mine_coupon_icon;
                case "ITEM_MINE_DISCOUNT":
                    return R.mipmap.mine_discount_icon;
                case "ITEM_MINE_MONTH_CARD":
                    return R.mipmap.mine_yk_icon;
                case "ITEM_MINE_PARK_RECORD":
                    return R.mipmap.mine_parkingrecords_icon;
                case "ITEM_MINE_RESERVED_RECORD":
                    return R.mipmap.mine_yuyue_icon;
                case "ITEM_MINE_INVOICE":
                    return R.mipmap.mine_invoice_icon;
                case "ITEM_MINE_INVOICE_APPLY":
                    return R.mipmap.mine_fpsl_icon;
                case "ITEM_MINE_VIOLATION_INQUIRY":
                     return R.mipmap.mine_violation_icon;
                case "ITEM_MINE_BIND_PLATES":
                    return R.mipmap.mine_bind_icon;
                case "ITEM_MINE_OPERATION_GUID":
                    return R.mipmap.mine_operationguide_icon;
                case "ITEM_MINE_OFFLINE_MAP":
                    return R.mipmap.mine_offlinemap_icon;
                case "ITEM_MINE_SETTING":
                    return R.mipmap.mine_setup_icon;
                case "ITEM_MINE_ABOUT_US":
                    return R.mipmap.mine_about_icon;
                case "ITEM_MINE_FEEDBACK":
                    return R.mipmap.mine_opinion_icon;
                case "ITEM_COUPON_ACTIVITY":
                    return R.mipmap.couponnew;
                // This flag and ITEM_PAY_CCB return drawable constants while the other payment
                // flags return mipmap constants; the caller gets only the int either way.
                case "ITEM_PAY_XACBANK":
                    return R.drawable.public_pay_xianyinhang_ic;
                case "ITEM_AI_KEFU":
                    return R.mipmap.kefu;
                case "ITEM_PAY_CMB":
                    return R.mipmap.pub_payment_ic_zhaohang;
                case "ITEM_PAY_CCB":
                    return R.drawable.icon_pay_ccb;
                case "ITEM_PAY_ICBC":
                    return R.mipmap.public_pay_gongshang_ic;
                case "ITEM_PAY_ABC":
                    return R.mipmap.public_pay_nonghang_ic;
                case "ITEM_PAY_WECHAT":
                    return R.mipmap.public_pay_wechat_icon;
                case "ITEM_PAY_ALIPAY":
                    return R.mipmap.public_pay_zhifubao_ic;
                //tab
                case "TAB_MAIN_HOME":
                    return R.drawable.home_label_home_selector;
                case "TAB_MAIN_NEAR":
                case "TAB_MAIN_SERVICE":
                    return R.drawable.home_label_near_selector;
                case "TAB_MAIN_MINE":
                    return R.drawable.home_label_mine_selector;
                // Fall-through again: the park map and access count flags both return
                // home_peoples_park_ic.
                case "ITEM_HOME_PARK_MAP":
                case "ITEM_HOME_ACCESS_COUNT":
                    return R.mipmap.home_peoples_park_ic;
                case "ITEM_HOME_PARK_LOT":
                    return R.mipmap.home_park_lot_ic;//停车场
                case "ITEM_HOME_PARK_ROAD": //路边停车
                    return R.mipmap.home_park_road_ic;
                // Shares home_topay_ic with ITEM_HOME_PARK_RESERVED.
                case "ITEM_HOME_PAYMENT_OTHERS": //代人缴费
                    return R.mipmap.home_topay_ic;
                case "ITEM_MINE_MONITOR_JDZ":
                    return R.mipmap.kefu;
                // Reuses the constant of ITEM_MINE_FEEDBACK, just as ITEM_MINE_MONITOR_JDZ reuses
                // the one for ITEM_AI_KEFU.
                case "TAB_MAIN_AI":
                    return R.mipmap.mine_opinion_icon;
            }
        }
        // Reached for null and for any flag without a case, so 0 marks an unmapped flag.
        return 0;
    }
}
