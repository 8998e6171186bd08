/*
 * Holds the signed-in user's account summary from a ResBase response: flags, counters and balances
 * as Gson reads them. Flags sent as 0 or 1 ints are left raw. Flags sent as strings get boolean
 * helpers. The three message counters sent as strings get int getters that fall back to a default
 * when the text is missing or not a number.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户信息json
 */
public class UserModel extends ResBase {

    /**
     * The value of isbind that means a car is bound; compare isbind against it.
     */
    public static final int HAS_BIND_CAR = 1;//已绑定车
    /**
     * 支付宝免密支付
     */
    @SerializedName("isautopay")
    public int isautopay;

    /**
     * actresult：临时停车首页弹窗显示，找优惠入口文本控制
     */
    public ResPromotionEntity actresult;

    /**
     * 泊位是否充电
     */
    @SerializedName("berthcode")
    public String berthcodetype;
    /**
     * 是否已绑定车（1：已绑定，0：未绑定）
     */
    @SerializedName("isbind")
    public int isbind;
    /**
     * 是否有欠费（1：有，0：无）
     */
    @SerializedName("ifhasarr")
    public int ifhasarr;

    /**
     * 是否停车中（1：停车中，0：未停车）
     */
    @SerializedName("ifpark")
    public int ifpark;

    /**
     * 可解绑车牌数
     */
    @SerializedName("bindcount")
    public int bindcount;

    /**
     * 支付待缴词费数量
     */
    @SerializedName("count")
    public int count;

    @SerializedName("openactivity")
    public String openactivity;

    @SerializedName("totalcount")
    public int totalcount;

    public String integral; //积分
    public String giftamount; //赠送金额
    /**
     * 优惠券数量
     */
    public String couponCount;
    /**
     * 已领取优惠券金额
     */
    public String couponAmount;

    public String replycount; // 耒纸留言条数

    public String unreadcnt; //未读消息数量

    /**
     * isRecharge and actnCode arrive as strings and are read through hasRecharge and hasActnCode,
     * which return true only for the exact value 1.
     */
    public String isRecharge; // 是否允许充值

    public String actnCode; // 是否存在活动码

    /**
     * 优惠券数量
     */
    public int discountNum;

    /**
     * 本月总支付金额
     */
    @SerializedName("totalpay")
    public String totalpay;


    public String identitynum;//身份证号码
    public String realname;//真实姓名
    /**
     * 首页消息数量
     */
    public int jdzMsgCount;
    /**
     * A separate counter from unreadcnt with a different fallback; see getUnreadCount.
     */
    public String unreadCount;

    public boolean hasRecharge() {
        return "1".equals(isRecharge) ? true : false;
    }

    public boolean hasActnCode() {
        return "1".equals(actnCode) ? true : false;
    }

    private String comid;   // //运营商编号
    private String mebid;   //用户ID
    private int monCardAmount;   //月卡余额数量
    private int msgcount;
    private String nickname;    //用户昵称
    private String tel;         //手机号码
    /**
     * 余额
     */
    private double balance = 0;
    /**
     * The element type is left as a wildcard, so callers must cast elements themselves.
     */
    private List<?> carNum;     //车牌号

    /**
     * balance starts at 0 and stays 0 when the JSON has no such key, so a 0 here cannot tell a
     * zero balance from a missing one.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getMebid() {
        return mebid;
    }

    public void setMebid(String mebid) {
        this.mebid = mebid;
    }

    public int getMonCardAmount() {
        return monCardAmount;
    }

    public void setMonCardAmount(int monCardAmount) {
        this.monCardAmount = monCardAmount;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public void setMsgcount(int msgcount) {
        this.msgcount = msgcount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<?> getCarNum() {
        return carNum;
    }

    public void setCarNum(List<?> carNum) {
        this.carNum = carNum;
    }

    /**
     * Returns -1 when replycount is null, empty or not a valid int, so -1 means unknown rather
     * than zero; for example, 12 gives 12 and abc gives -1.
     */
    public int getReplycount() {
        if (replycount == null || replycount.isEmpty()) {
            return -1;
        } else {
            int count;
            try {
                count = Integer.parseInt(this.replycount);
            } catch (Exception e) {
                count = -1;
            }
            return count;
        }
    }

    /**
     * Parses the same way as getReplycount, with -1 as the fallback; the initial -1 is overwritten
     * when parsing succeeds.
     */
    public int getUnreadcnt() {
        if (unreadcnt == null || unreadcnt.isEmpty()) {
            return -1;
        } else {
            int count = -1;
            try {
                count = Integer.parseInt(this.unreadcnt);
            } catch (Exception e) {
                count = -1;
            }
            return count;
        }
    }

    /**
     * Unlike the two getters above, falls back to 0, so a missing or malformed unreadCount reads
     * as no unread items. Integer.parseInt rejects surrounding spaces and decimals, so a value
     * such as 3.0 also gives 0.
     */
    public int getUnreadCount() {
        if (unreadCount == null || unreadCount.isEmpty()) {
            return 0;
        } else {
            int count;
            try {
                count = Integer.parseInt(this.unreadCount);
            } catch (Exception e) {
                count = 0;
            }
            return count;
        }
    }
}
