/*
 * Serializable service item on the car-life list. It holds a title and a description, an image and
 * a promotion page each split into directory and file name, the promotion button text, and the
 * service page address.
 */
package com.lanlatro.epark.trinity.entity;

import java.io.Serializable;

/**
 * 车生活服务项
 */
public class ResCarServicesInfo implements Serializable {
    private String showtitle;   // 标题
    private String description; // 描述
    /**
     * photopath and photoname together address one image; MajorEx.getCarServicesPic takes exactly
     * such a path and name pair.
     */
    private String photopath;   // 图片目录
    private String photoname;   // 图片名称
    private String leafletpath; // 宣传页目录
    private String leafletname; // 宣传页名称
    private String buttonname;  // 宣传页按钮文字
    private String url;         // 服务页地址

    public String getShowtitle() {
        return showtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotopath() {
        return photopath;
    }

    public String getPhotoname() {
        return photoname;
    }

    public String getLeafletpath() {
        return leafletpath;
    }

    public String getLeafletname() {
        return leafletname;
    }

    public String getButtonname() {
        return buttonname;
    }

    public String getUrl() {
        return url;
    }
}
