/*
 * Node of a two-level list of areas and their sections, extending ResBaseList of itself with
 * sectionlist as the nested children. Integer flags drive display state: groupFlag 1 marks a group
 * row and 0 a child row, isShow 0 means visible and 1 gone, and arrowDown 1 means the arrow is up.
 * isItemShow combines the visibility flag with the static
 * RefreshReservedSearchActivity.searchContext, so its answer changes whenever that shared field
 * does.
 */
package com.lanlatro.epark.parking.entity;

import android.text.TextUtils;

import com.lanlatro.epark.parking.ui.activity.RefreshReservedSearchActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResReservedStopInfo extends ResBaseList<ResReservedStopInfo> {

    /**
     * The Java name differs from the JSON key "canname", as areaid does from "cantonid".
     */
    @SerializedName("canname")
    public String areaname;// 车场名字
    @SerializedName("cantonid")
    public String areaid;// 车场id
    @SerializedName("booknum")
    public int booknum;// 几个停车场 支持预约

    @SerializedName("sectionname")
    public String sectionname;// 路段名字
    @SerializedName("sectionid")
    public String sectionid;// 路段编号

    @SerializedName("sectionlist")
    public List<ResReservedStopInfo> sectionlist;

    @SerializedName("groupflag")
    public int groupFlag;
    public int isShow;// 显示
    public int arrowDown;// 箭头
    public boolean searchable;

    public ResReservedStopInfo(String areaname, int groupFlag, int isShow) {
        this.areaname = areaname;
        this.groupFlag = groupFlag;
        this.isShow = isShow;
    }

    /**
     * Starts from the isShow flag, then lets the search narrow it only for searchable items with a
     * non-empty section name; e.g. isShow 0, search "Rd" and section "Main St" gives false.
     */
    public boolean isItemShow() {
        boolean result = this.isShow == 0 ? true : false;
        if (this.searchable && !TextUtils.isEmpty(RefreshReservedSearchActivity.searchContext)
                && !TextUtils.isEmpty(sectionname)) {
            // hidden when the section name does not match the search text
            if (!sectionname.contains(RefreshReservedSearchActivity.searchContext))
                result = false;

        }
        return result;
    }


    public void setItemToGroup() {
        this.groupFlag = 1;
    }

    public void setItemToChild() {
        this.groupFlag = 0;
    }

    public boolean isGroup() {
        return this.groupFlag == 1;
    }

    public boolean isChild() {
        return this.groupFlag == 0;
    }

    public void setVisible() {
        this.isShow = 0;
    }

    public void setGone() {
        this.isShow = 1;
    }

    /**
     * Any value other than 0 becomes 0, so after one toggle the flag is back within 0 and 1.
     */
    public void setVisiChanged() {
        this.isShow = this.isShow == 0 ? 1 : 0;
    }

    public void setArrowChanged() {
        this.arrowDown = this.arrowDown == 0 ? 1 : 0;
    }

    public boolean isArrowUp() {
        return this.arrowDown == 1;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public boolean isEnable() {
        return booknum > 0;
    }
}
