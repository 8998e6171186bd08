package com.lanlatro.epark.configure.model;

import android.os.Bundle;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanlatro.epark.configure.Controller;
import com.lanlatro.epark.publics.http.HttpUrl;

import java.util.List;

/**
 * One configured function: its flag (an IConfigure key), name, shown/open state and remark.
 * The icon comes from the flag (Controller.flag()); bundle and tag carry run-time data of the
 * views and are not part of the configuration file.
 */
public class FlagConfigure {
    //功能标识
    private String flag;
    //名称
    private String name;
    //图标（由功能标识决定）
    private int icon;
    //是否显示
    private boolean show;
    //是否开通
    private boolean open;
    //备注（电话、网址等）
    private String remark;
    //按接口地址类型（开发、测试、正式，见HttpUrl.URL_TYPE）区分的备注
    private List<String> remarks;
    private int versionCode;
    private String description;
    //样式类型
    private String type;
    //附近筛选的类型值，-1为不参与
    private int what = -1;

    private Bundle bundle;
    private Object tag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        if (icon == 0) icon = Controller.flag().getIcon(flag);
        return icon;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<String> remarks) {
        this.remarks = remarks;
    }

    /**
     * The remark for the current address type; without one, the plain remark.
     */
    @JSONField(serialize = false)
    public String getRemarksByUrlType() {
        if (remarks != null && HttpUrl.URL_TYPE < remarks.size()) return remarks.get(HttpUrl.URL_TYPE);
        return remark;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    @JSONField(serialize = false)
    public Bundle getBundle() {
        if (bundle == null) bundle = new Bundle();
        return bundle;
    }

    @JSONField(serialize = false)
    public Object getTag() {
        return tag;
    }

    @JSONField(deserialize = false)
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
