/*
 * Gson-mapped promotion record used by the home and parking-payment screens. Its flags arrive as
 * strings, and the boolean helpers below test each flag against a fixed literal. Any other value,
 * including null or empty, reads as false. The display helpers read displaytype and
 * displaycontenttype to decide between dialog or page and between text or picture.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * 用于首页&停车缴费页 优惠相关-提供entity
 */
public class ResPromotionEntity extends ResBase {
    private static final long serialVersionUID = 1L;
    @SerializedName("id")
    public String id;//优惠id
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;//活动内容及免责声明
    @SerializedName("acturl")
    public String acturl;
    @SerializedName("buttonvalue")
    public String buttonvalue;
    @SerializedName("isshare")
    public String isshare;//0 不分享,1 分享
    @SerializedName("sharetitle")
    public String sharetitle;
    @SerializedName("sharepic")
    public String sharepic;
    @SerializedName("shareurl")
    public String shareurl;
    @SerializedName("sharedesc")
    public String sharedesc;
    @SerializedName("displaytype")
    public String displaytype;//显示类型 1、对话框 2、页面内容
    @SerializedName("appShowTimeStr")
    public String appShowTimeStr;//app显示时间yyyyMMdd-yyyyMMdd
    @SerializedName("ishasnext")
    public String ishasnext;//是否存在下一步
    @SerializedName("nexttype")
    public String nexttype;//下一步操作： 01、注册活动；02、分享微信好友；选择（01、02）
    @SerializedName("positiontype")
    public String positiontype;//用户操作网址
    @SerializedName("displaycontenttype")
    public String displaycontenttype;//显示内容类型:1、文字；2、图片
    @SerializedName("picurl")
    public String picurl;//图片链接地址（displaycontenttype为图片时有效）
    @SerializedName("displaycontent")
    public String displaycontent;//显示内容（displaycontenttype为文字时有效）
    @SerializedName("isshowresult")
    public String isshowresult;//activity处是否点击后显示文字提示
    @SerializedName("pagepositon")
    public String pagepositon;//页面显示位置 （P001免密支付页，P002停车缴费页）
    @SerializedName("weixinappid")
    public String weixinappid;

    public String refid="";
    public String localPromoresult;
    public String localPromoShareTitle;

    public static final String RX_FLAG_AUTO_PAY = "RX_FLAG_AUTO_PAY";

    public String getPicurl() {
        return picurl;
    }

    public String getDisclaimer() {
        return content;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getActurl() {
        return acturl;
    }

    public String getAdtime() {
        return appShowTimeStr;
    }

    public void setActurl(String acturl) {
        this.acturl = acturl;
    }

    public String getWeixinappid() {
        // Removes every CRLF pair, so "ab\r\ncd" becomes "abcd"; weixinappid must be non-null here
        // because replace is called on it directly.
        return weixinappid.replace("\r\n", "");
    }

    /**
     * 是否显示回调结果框
     */
    public boolean isShowResultDialog() {
        // Only the exact string "1" turns on the result dialog; "0", empty or null give false.
        return "1".equals(isshowresult);
    }

    /**
     * 是否存在下一步
     */
    public boolean isHasNext() {
        // True only when ishasnext is exactly "1"; null or empty give false.
        return !TextUtils.isEmpty(ishasnext) && "1".equals(ishasnext);
    }

    public boolean isCanShare() {
        return "1".equals(isshare);
    }

    /**
     * displaytype "1" means dialog and "2" means page, so a record passes at most one of these two
     * tests, and any other value passes neither.
     */
    public boolean isDialogDisplay(){
        return "1".equals(displaytype);
    }

    public boolean isPageDisplay(){
        return "2".equals(displaytype);
    }

    /**
     * Picture content is "2" and text is "1", as the field comment says; any other value, null
     * included, matches neither test.
     */
    public boolean isPicContent(){
        return "2".equals(displaycontenttype);
    }

    public boolean isTxContent(){
        return "1".equals(displaycontenttype);
    }

}
