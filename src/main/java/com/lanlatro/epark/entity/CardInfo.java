/*
 * Holds the fields shared by card replies and turns the cardstatus code into the checks, label and
 * button text that card screens use. needPayment, canRenew and isNormalStatus each test cardstatus
 * against fixed codes, and getCardStatusButton builds on the first two. restApplyStatus resets a
 * card to the state of a fresh application. Null or unknown codes fail every check and get no
 * label.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 月卡、畅行卡共有的字段（卡、订单、车主、状态）
 */
public class CardInfo extends ResBase {
    private String id;//卡id
    private String orderid;//订单号
    private String carnumber;//车牌号（多个以,分隔）
    private String realname;//姓名
    private String mebtel;//手机号
    private String identitynum;//身份证号
    private String cardtypeid;//卡类型id
    private String cardtypename;//卡类型名称
    private String unitprice;//单价
    private String totalprice;//总价
    private long starttime;//生效时间
    private long endtime;//到期时间
    /**
     * 卡状态：0 待支付，1 生效中，2 待生效，3 已过期，4 已注销
     */
    private String cardstatus;
    private String isenable;//是否可操作(1:是)
    private String statemessage;//不可操作时的说明
    private String expireinfo;//到期提示
    private String cid;//运营公司id（通用卡多个以,分隔）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMebtel() {
        return mebtel;
    }

    public void setMebtel(String mebtel) {
        this.mebtel = mebtel;
    }

    public String getIdentitynum() {
        return identitynum;
    }

    public void setIdentitynum(String identitynum) {
        this.identitynum = identitynum;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public String getCardtypename() {
        return cardtypename;
    }

    /**
     * Returns the same field as getCardtypename.
     */
    public String getCardtypestr() {
        return cardtypename;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getExpireinfo() {
        return expireinfo;
    }

    public String getStatemessage() {
        return statemessage;
    }

    /**
     * True only for "1"; null or any other value counts as not operable.
     */
    public boolean isEnable() {
        return "1".equals(isenable);
    }

    /**
     * 待支付
     */
    public boolean needPayment() {
        return "0".equals(cardstatus);
    }

    /**
     * 生效中或已过期的卡可续费
     */
    public boolean canRenew() {
        // A pending ("2") or cancelled ("4") card cannot be renewed, nor can one with a null code.
        return "1".equals(cardstatus) || "3".equals(cardstatus);
    }

    public boolean isNormalStatus() {
        // Excludes expired ("3"), cancelled ("4") and null or unknown codes.
        return "0".equals(cardstatus) || "1".equals(cardstatus) || "2".equals(cardstatus);
    }

    public String getCardStatusDes() {
        if (cardstatus != null) {
            switch (cardstatus) {
                case "0":
                    return "待支付";
                case "1":
                    return "生效中";
                case "2":
                    return "待生效";
                case "3":
                    return "已过期";
                case "4":
                    return "已注销";
            }
        }
        // Null or a code outside 0 to 4 gives an empty label rather than null.
        return "";
    }

    /**
     * 列表上操作按钮的文字，无操作时为null
     */
    public String getCardStatusButton() {
        // No code satisfies both checks: "0" gives 去支付, "1" or "3" gives 续费, and "2", "4" or null
        // give null, so callers must check for null before showing a button.
        if (needPayment()) return "去支付";
        if (canRenew()) return "续费";
        return null;
    }

    /**
     * 新申请的卡：待支付，可操作
     */
    public void restApplyStatus() {
        // After this, needPayment and isEnable return true and getCardStatusButton returns 去支付;
        // dates, prices and other fields are left as they were.
        cardstatus = "0";
        isenable = "1";
        statemessage = null;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
