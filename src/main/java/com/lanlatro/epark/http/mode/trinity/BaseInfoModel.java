/*
 * Carries the home-screen response: bound cars, parking, charging, card-binding and arrears state,
 * feature switches, contact details, and lists of articles, banners, ads and news. Most flags are
 * strings tested against "1", so null, "0" or any other value reads as off; isautopay is an int
 * compared with 1. clear() resets the parking, charging, binding and arrears flags to "0", zeroes
 * the plate counts and drops the car list and promotion. Contact, switch and content fields keep
 * their values through clear().
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

import java.util.List;

public class BaseInfoModel extends ResBase {
    public List<BindCarInfo> carinfo;
    public String isroadparking;//是否已路内停车(0：未停车 1：已停车)
    public String isploparking;//是否已路外停车(0：未停车 1：已停车)
    public String ischarging;//是否充电(0：未充电 1：在充电)
    public String isbind;//是否绑卡(0：未绑定 1：已绑定)
    public String isarrear;//是否欠费(0：订单正常 1：订单异常(欠费))
    public int maxbind;//最大绑定车牌数(0：未开通,需要开通 大于0说明已开通)
    public int bindcount;//已绑车牌数
    public String informTel;//告警电话
    public String informEmail;//告警邮箱
    public List<ArticleMapInfo> articleMap;
    public List<BannerMapInfo> bannerMap;
    public List<BannerMapInfo> adMap;
    public List<String> areaTel;//区域电话
    public List<NewsflashInfo> newsinfo;         // 新闻资讯

    public ResPromotionEntity actresult;             // 活动推广条目
    public String isAllCarCertified;
    public List<ActInfo> actinfo;

    public String hasCompletion;// 0代表未完善 1代表已完善
    //广告开关
    public String ishasarticle;//文章开关(0：关闭 1：开启)
    public String ishasbanner;//banner图开关(0：关闭 1：开启)
    public String ishasnews;// 新闻资讯开关
    public String ishasact;// 收费提示是否显示广告标识位  1显示
    public String ishasad;// 收费提示是否显示首页广告标识位
    public String carnumtip;

    public String supervisEmail;//行政监督邮箱

    public String informWeChat;

    public String weixinappid;

    public String shopServiceH5;
    public String carServiceH5;

    public String mallUrl;

    public int isautopay;//是否开启自动缴费 1:开启 0:关闭
    public String alipayappid;//阿里支付ID
    public String customerPhone;//客服电话
    public String couponcardtips;//优惠券描述
    public boolean chargeprotocol;//协议是否需要签署 true:未签署   false:已签署
    public String servicetel;  //客服电话
    public String servicetime;//服务时间
    public String berthcode;//车位码

    public String jzOilCouponUrl;

    /**
     * After this, carinfo reads as null rather than an empty list, so code that reads it must
     * handle null.
     */
    public void clear() {
        isroadparking = "0";
        isploparking = "0";
        ischarging = "0";
        isbind = "0";
        isarrear = "0";
        maxbind = 0;
        bindcount = 0;
        actresult = null;
        carinfo = null;
    }

    /**
     * maxbind 0 means binding is not opened, so the result is false whatever bindcount is; with
     * maxbind 3, bindcount 3 or more gives true and 2 gives false.
     */
    public boolean isOverBindPlates() {
        return maxbind != 0 && bindcount >= maxbind;
    }

    public boolean isArrear() {
        return "1".equals(isarrear);
    }

    public boolean isAutopay() {
        return isautopay == 1;
    }

    public boolean isBind() {
        return "1".equals(isbind);
    }

    public boolean isCharging() {
        return "1".equals(ischarging);
    }

    public boolean hasAct() {
        return "1".equals(ishasact);
    }

    public boolean hasArticle() {
        return "1".equals(ishasarticle);
    }

    public boolean hasBanner() {
        return "1".equals(ishasbanner);
    }

    /**
     * Reads ishasad, the home advert flag.
     */
    public boolean hasOneday() {
        return "1".equals(ishasad);
    }

    public boolean hasNews() {
        return "1".equals(ishasnews);
    }

    public boolean isParkingLot() {
        return "1".equals(isploparking);
    }

    public boolean isRoadParking() {
        return "1".equals(isroadparking);
    }

    /**
     * openactivity is declared just below; only "1" counts as opened.
     */
    public boolean isOpenActivity() {
        return "1".equals(openactivity);
    }

    /**
     * 是否开通了活动服务
     */
    public String openactivity;// 1:开通；0未开通

    public int getBindcount() {
        return bindcount;
    }

    public void setBindcount(int bindcount) {
        this.bindcount = bindcount;
    }

    public int getMaxbind() {
        return maxbind;
    }

    public void setMaxbind(int maxbind) {
        this.maxbind = maxbind;
    }

    public ResPromotionEntity getActresult() {
        return actresult;
    }

    public void setActresult(ResPromotionEntity actresult) {
        this.actresult = actresult;
    }
}
