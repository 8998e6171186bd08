/*
 * One share channel entry with a flag, a label and a drawable resource id, all set once through
 * the constructor.
 */
package com.lanlatro.epark.parking.entity;

/**
 * 分享渠道：标识(1朋友圈，2微信好友)、名称与图标资源id
 */
public class ShareLogoInfo {
    public int logo_flag;
    public String logo_name;
    public int logo_icon;

    public ShareLogoInfo(int logo_flag, String logo_name, int logo_icon) {
        this.logo_flag = logo_flag;
        this.logo_name = logo_name;
        this.logo_icon = logo_icon;
    }
}
