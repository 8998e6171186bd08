/*
 * One business group where a roadside monthly card can be applied for, with its area, district and
 * road sections, usable as an entry in a picker wheel.
 */
package com.lanlatro.epark.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * 路内月卡的办理区域（业务组）
 */
public class PloCardAreaInfo implements Serializable, IPickerViewData {
    private String groupid;//业务组id
    private String groupname;//业务组名称
    private String sitegroupname;//区域名称
    private String sectionidlist;//路段id（以,分隔）
    private String cantonid;//行政区id
    private String areaid;//区域id

    public String getGroupid() {
        return groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getSitegroupname() {
        return sitegroupname;
    }

    public String getSectionidlist() {
        return sectionidlist;
    }

    public String getCantonid() {
        return cantonid;
    }

    public String getAreaid() {
        return areaid;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows the area name; a missing name shows as 未知 rather than an empty or null
        // label.
        return sitegroupname == null ? "未知" : sitegroupname;
    }
}
