/*
 * Update check response. isForce is true only when isforce is exactly "1"; null or any other value
 * means optional.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 检查升级的返回：有新版本时msg为"存在新版本"，并带新版本的信息
 */
public class ResAppUpdate extends ResBase {
    public String versionname;//新版本号
    public String description;//更新说明
    public String downloadurl;//安装包地址
    public String isforce;//是否强制升级(1:是)

    public boolean isForce() {
        return "1".equals(isforce);
    }
}
