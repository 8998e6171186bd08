package com.lanlatro.epark.configure;

/**
 * 配置文件中功能定义
 */
public interface IConfigure {
    // region 主页定义
    /**
     * 主页
     */
    String TAB_MAIN_HOME = "TAB_MAIN_HOME";
    /**
     * 主页 > 轮播图
     */
    String ITEM_HOME_BANNER = "ITEM_HOME_BANNER";
    /**
     * 主页 > 广告
     */
    String ITEM_HOME_ADVERTISING = "ITEM_HOME_ADVERTISING";
    /**
     * 主页 > 快捷菜单
     */
    String ITEM_HOME_SHORTCUT_MENU = "ITEM_HOME_SHORTCUT_MENU";
    /**
     * 主页 > 停车缴费
     */
    String ITEM_HOME_PARK_CHARGE = "ITEM_HOME_PARK_CHARGE";
    /**
     * 主页 > 停车路段
     */
    String ITEM_HOME_PARK_ROAD = "ITEM_HOME_PARK_ROAD";
    /**
     * 主页 > 停车场
     */
    String ITEM_HOME_PARK_LOT = "ITEM_HOME_PARK_LOT";
    /**
     * 主页 > 停车预约
     */
    String ITEM_HOME_PARK_RESERVED = "ITEM_HOME_PARK_RESERVED";
    /**
     * 主页 > 停车地图
     */
    String ITEM_HOME_PARK_MAP = "ITEM_HOME_PARK_MAP";
    /**
     * 主页 > 更多
     */
    String ITEM_HOME_MORE_THINGS = "ITEM_HOME_MORE_THINGS";
    /**
     * 主页 > 停车记录
     */
    String ITEM_HOME_PARK_RECORD = "ITEM_HOME_PARK_RECORD";
    /**
     * 主页 - 绑定车牌
     */
    String ITEM_HOME_BIND_PLATES = "ITEM_HOME_BIND_PLATES";
    /**
     * 主页 > 补缴欠费
     */
    String ITEM_HOME_PAYMENT_ARREARS = "ITEM_HOME_PAYMENT_ARREARS";
    /**
     * 主页 > 缴费记录
     */
    String ITEM_HOME_PAYMENT_RECORD = "ITEM_HOME_PAYMENT_RECORD";
    /**
     * 主页 > 欠费记录
     */
    String ITEM_HOME_ARREARS_RECORD = "ITEM_HOME_ARREARS_RECORD";
    /**
     * 主页 > 其他缴费
     */
    String ITEM_HOME_PAYMENT_OTHERS = "ITEM_HOME_PAYMENT_OTHERS";
    /**
     * 主页 > 快速充值
     */
    String ITEM_HOME_QUICK_RECHARGE = "ITEM_HOME_QUICK_RECHARGE";
    /**
     * 主页 > 汽车服务
     */
    String ITEM_HOME_CAR_SERVICES = "ITEM_HOME_CAR_SERVICES";
    /**
     * 主页 > 资讯
     */
    String ITEM_HOME_INFORMATION = "ITEM_HOME_INFORMATION";
    /**
     * 主页 > 商户服务
     */
    String ITEM_HOME_MERCHANT_SERVICES = "ITEM_HOME_MERCHANT_SERVICES";
    /**
     * 主页 > 进出口统计
     */
    String ITEM_HOME_ACCESS_COUNT = "ITEM_HOME_ACCESS_COUNT";
    /**
     * 主页 > 包月
     */
    String ITEM_HOME_MONTH_CARD = "ITEM_HOME_MONTH_CARD";
    /**
     * 主页 > 计次
     */
    String ITEM_HOME_ONE_DAY = "ITEM_HOME_ONE_DAY";
    /**
     * 主页 > 今日卡
     */
    String ITEM_HOME_CARD_ONE_DAY = "ITEM_HOME_CARD_ONE_DAY";
    /**
     * 主页 > 明日留位
     */
    String ITEM_HOME_MORROW_RESERVED = "ITEM_HOME_MORROW_RESERVED";
    /**
     * 主页 > 实时快报
     */
    String ITEM_HOME_NEWSFLASH = "ITEM_HOME_NEWSFLASH";
    /**
     * 主页 > 头部信息
     */
    String ITEM_HOME_HEAD = "ITEM_HOME_HEAD";
    /**
     * 主页 > 空项目
     */
    String ITEM_HOME_EMPTY = "ITEM_HOME_EMPTY";
    // endregion

    // region 频道定义
    /**
     * 频道（服务）
     */
    String TAB_MAIN_SERVICE = "TAB_MAIN_SERVICE";
    /**
     * 周边（附近）
     */
    String TAB_MAIN_NEAR = "TAB_MAIN_NEAR";
    /**
     * 人工智能
     */
    String TAB_MAIN_AI = "TAB_MAIN_AI";
    /**
     * 我的（个人中心）
     */
    String TAB_MAIN_MINE = "TAB_MAIN_MINE";
    // endregion

    // region 我的定义
    /**
     * 我的 - 头部信息
     */
    String ITEM_MINE_HEAD = "ITEM_MINE_HEAD";
    /**
     * 我的 - 个人信息
     */
    String ITEM_MINE_INFOMATION = "ITEM_MINE_INFOMATION";
    /**
     * 我的 - 停车记录
     */
    String ITEM_MINE_PARK_RECORD = "ITEM_MINE_PARK_RECORD";
    /**
     * 我的 - 我的预定
     */
    String ITEM_MINE_RESERVED_RECORD = "ITEM_MINE_RESERVED_RECORD";
    /**
     * 我的 - 绑定车牌
     */
    String ITEM_MINE_BIND_PLATES = "ITEM_MINE_BIND_PLATES";
    /**
     * 我的 - 我的月卡
     */
    String ITEM_MINE_MONTH_CARD = "ITEM_MINE_MONTH_CARD";
    /**
     * 我的 - 我的钱包
     */
    String ITEM_MINE_WALLET = "ITEM_MINE_WALLET";
    /**
     * 我的 - 我的发票
     */
    String ITEM_MINE_INVOICE = "ITEM_MINE_INVOICE";
    /**
     * Like every key here, the value is the constant's own name spelled the same way. These
     * strings name features in the configuration file, so the text matters more than the constant
     * name.
     */
    String ITEM_MINE_MONITOR_JDZ = "ITEM_MINE_MONITOR_JDZ";
    /**
     * 我的 - 发票申请
     */
    String ITEM_MINE_INVOICE_APPLY = "ITEM_MINE_INVOICE_APPLY";
    /**
     * 我的 - 积分有礼
     */
    String ITEM_MINE_INTEGRAL = "ITEM_MINE_INTEGRAL";
    /**
     * 我的 - 优惠券
     */
    String ITEM_MINE_COUPON = "ITEM_MINE_COUPON";
    /**
     * 我的 - 折扣券
     */
    String ITEM_MINE_DISCOUNT = "ITEM_MINE_DISCOUNT";
    /**
     * 我的 - 违章查询
     */
    String ITEM_MINE_VIOLATION_INQUIRY = "ITEM_MINE_VIOLATION_INQUIRY";
    /**
     * 我的 - 设置
     */
    String ITEM_MINE_SETTING = "ITEM_MINE_SETTING";
    /**
     * 我的 - 操作指南
     */
    String ITEM_MINE_OPERATION_GUID = "ITEM_MINE_OPERATION_GUID";
    /**
     * 我的 - 关于我们
     */
    String ITEM_MINE_ABOUT_US = "ITEM_MINE_ABOUT_US";
    /**
     * 我的 - 建议反馈
     */
    String ITEM_MINE_FEEDBACK = "ITEM_MINE_FEEDBACK";
    /**
     * 我的 - 离线地图
     */
    String ITEM_MINE_OFFLINE_MAP = "ITEM_MINE_OFFLINE_MAP";


    //关于我们
    String ITEM_ABOUT_HEAD = "ITEM_ABOUT_HEAD";
    /**
     * 关于我们 - 企业介绍
     */
    String ITEM_ABOUT_ENTERPRISE = "ITEM_ABOUT_ENTERPRISE";
    /**
     * 关于我们
     */
    String ITEM_ABOUT_MANUAL = "ITEM_ABOUT_MANUAL";
    /**
     * 关于我们
     */
    String ITEM_ABOUT_WORKTIME = "ITEM_ABOUT_WORKTIME";
    /**
     * 关于我们
     */
    String ITEM_ABOUT_WEBSITE = "ITEM_ABOUT_WEBSITE";
    /**
     * 关于我们
     */
    String ITEM_ABOUT_PHONE = "ITEM_ABOUT_PHONE";
    /**
     * 关于我们
     */
    String ITEM_ABOUT_WECHAT = "ITEM_ABOUT_WECHAT";
    /**
     * 关于我们
     */
    String ITEM_ABOUT_PROTOCOL = "ITEM_ABOUT_PROTOCOL";
    /**
     * 关于我们
     */
    String ITEM_ABOUT_APPLICATION = "ITEM_ABOUT_APPLICATION";
    /**
     * 关于我们
     */
    String ITEM_ABOUT_VERSION = "ITEM_ABOUT_VERSION";

    /**
     * 关于我们
     */
    String ITEM_ABOUT_PRIVACY = "ITEM_ABOUT_PRIVACY";


    /**
     * AI客服
     */
    String ITEM_AI_KEFU = "ITEM_AI_KEFU";


    /**
     * Defined under the "mine" region but carries no prefix for a page.
     */
    String ITEM_COUPON_ACTIVITY = "ITEM_COUPON_ACTIVITY";
    // endregion

    // region 支付定义
    String ITEM_PAY_SUNIN = "ITEM_PAY_SUNIN";
    /**
     * 支付宝支付
     */
    String ITEM_PAY_ALIPAY = "ITEM_PAY_ALIPAY";
    /**
     * 微信支付
     */
    String ITEM_PAY_WECHAT = "ITEM_PAY_WECHAT";
    /**
     * 工商银行支付
     */
    String ITEM_PAY_ICBC = "ITEM_PAY_ICBC";
    /**
     * 中国建设银行支付
     */
    String ITEM_PAY_CCB = "ITEM_PAY_CCB";
    /**
     * 农业银行支付
     */
    String ITEM_PAY_ABC = "ITEM_PAY_ABC";
    /**
     * 招商银行支付
     */
    String ITEM_PAY_CMB = "ITEM_PAY_CMB";
    /**
     * Payment keys follow the ITEM_PAY_ prefix and are compared by their string value.
     */
    String ITEM_PAY_XACBANK = "ITEM_PAY_XACBANK";
    // endregion

    // region 预约类型定义
    /**
     * 水平车位
     */
    String TYPE_HORIZONTAL = "TYPE_HORIZONTAL";
    /**
     * 垂直车位
     */
    String TYPE_VERTICAL = "TYPE_VERTICAL";
    /**
     * 不限
     */
    String TYPE_NONE = "TYPE_NONE";
    /**
     * 停车场
     */
    String TYPE_PARKING_LOT = "TYPE_PARKING_LOT";
    /**
     * 监管车位
     */
    String TYPE_SUPERVISE = "TYPE_SUPERVISE";
    /**
     * 路段
     */
    String TYPE_PARKING_ROAD_LOT = "TYPE_PARKING_ROAD_LOT";
    /**
     * 停车缴费
     */
    String TYPE_PARK_CHARGE = "TYPE_PARK_CHARGE";
    /**
     * 停车路段
     */
    String TYPE_PARK_ROAD = "TYPE_PARK_ROAD";
    // endregion

    String PEOPLES_PARK_LL = "PEOPLES_PARK_LL";
    /**
     * The value repeats the constant's name, as with the keys above.
     */
    String DEFENSE_MOBILIZATION_LL = "DEFENSE_MOBILIZATION_LL";
    /** 上报直达 */
    String REPORTING_DIRECT = "REPORTING_DIRECT";
    /** 告警信息 */
    String NOTIFICATION_WARNING = "NOTIFICATION_WARNING";
}
