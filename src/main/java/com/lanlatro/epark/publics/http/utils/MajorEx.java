/*
 * Builds the sorted parameter maps sent with requests, and the download addresses of images. A
 * caller picks a builder by how much user identity the endpoint needs: none, user id with v, or
 * user id with t. The Trinity variants fall back to none when logged out. The caller then adds its
 * own entries and passes the map to securityKeyMethodEnc, which hands it to Major for signing.
 * Every builder starts from getTreeMapNoneKey, so clientType is always present, and null stored
 * values are sent as empty strings.
 */
package com.lanlatro.epark.publics.http.utils;

import android.text.TextUtils;

import com.synedex.ecarnetwork.util.major.Major;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.http.HttpUrl;

import java.util.TreeMap;

/**
 * 请求参数工具：构建带用户字段的参数表，最后由securityKeyMethodEnc签名；另有图片地址的拼接。
 * <p>
 * u：用户id；v：用户密钥；t：用户令牌（登录时由服务端返回并保存）。
 */
public class MajorEx {

    //* 客户端类型
    private static final String CLIENT_TYPE = "android";

    /** 本应用的运营公司id（PubModel、FastParkModel 里同值） */
    public static final String COMID = "200000061";

    /**
     * 不带用户字段的参数表（登录、注册、短信等未登录即可调用的接口）
     */
    public static TreeMap<String, String> getTreeMapNoneKey() {
        // TreeMap keeps keys sorted, so the parameter order does not depend on the order of the
        // put calls.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("clientType", CLIENT_TYPE);
        return map;
    }

    /**
     * 带用户id与密钥v的参数表
     */
    public static TreeMap<String, String> getTreeMapByV() {
        TreeMap<String, String> map = getTreeMapNoneKey();
        SettingPreferences sp = SettingPreferences.getInstance();
        // getNotEmptyStr turns a null stored value into "", so the map never holds a null value,
        // and u and v still go out, just empty.
        map.put("u", getNotEmptyStr(sp.getU()));
        map.put("v", getNotEmptyStr(sp.getV()));
        // 运营公司id：退款等接口从这里取 comid（RefundListModel）
        map.put("comid", COMID);
        return map;
    }

    /**
     * 带用户id与令牌t的参数表
     */
    public static TreeMap<String, String> getTreeMapByT() {
        // Unlike getTreeMapByV, this map carries no comid; a caller that needs one adds it with
        // getComId.
        TreeMap<String, String> map = getTreeMapNoneKey();
        SettingPreferences sp = SettingPreferences.getInstance();
        map.put("u", getNotEmptyStr(sp.getU()));
        map.put("t", getNotEmptyStr(sp.getT()));
        return map;
    }

    /**
     * 三合一（路边、停车场、充电）接口的参数表，未登录也可调用，故只在登录后带用户字段
     */
    public static TreeMap<String, String> getTreeMapNoneKeyForTrinity() {
        // Returns a new map on every call, with the same content as getTreeMapNoneKey.
        return getTreeMapNoneKey();
    }

    public static TreeMap<String, String> getTreeMapByVForTrinity() {
        // When logged out, the u and v keys are left out entirely, instead of going out with
        // whatever is stored, as plain getTreeMapByV would send them.
        if (!SettingPreferences.getInstance().isLogin()) return getTreeMapNoneKeyForTrinity();
        return getTreeMapByV();
    }

    public static TreeMap<String, String> getTreeMapByTForTrinity() {
        // Same rule for the t variant: logged out gives only clientType.
        if (!SettingPreferences.getInstance().isLogin()) return getTreeMapNoneKeyForTrinity();
        return getTreeMapByT();
    }

    /**
     * 参数签名，返回要发送的参数表
     */
    public static TreeMap<String, String> securityKeyMethodEnc(TreeMap<String, String> map) {
        return securityKeyMethodEnc(map, true);
    }

    /**
     * @param isEnc false时不签名（文件上传：参数随multipart请求原样发送）
     */
    public static TreeMap<String, String> securityKeyMethodEnc(TreeMap<String, String> map, boolean isEnc) {
        // A null map is replaced by a new client-type-only map, so even a caller that built
        // nothing still sends clientType.
        if (map == null) map = getTreeMapNoneKey();
        // With isEnc false the same map instance comes back unsigned; otherwise the result is
        // whatever Major.securityKeyMethodEnc returns.
        return isEnc ? Major.securityKeyMethodEnc(map) : map;
    }

    /**
     * 加入运营公司id（为空时不加）
     */
    public static TreeMap<String, String> getComId(TreeMap<String, String> map, String comId) {
        // A null or empty comId leaves the map untouched. Otherwise put overwrites any existing
        // comid, such as the COMID already set by getTreeMapByV. The same map instance is
        // returned.
        if (!TextUtils.isEmpty(comId)) map.put("comid", comId);
        return map;
    }

    public static String getComIdStr(String comId) {
        // Unlike getComId, an empty id is kept here: null becomes "" and any other value is
        // returned as is.
        return getNotEmptyStr(comId);
    }

    public static String getNotEmptyStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 用户头像地址（调用处追加&nowtime=...避免缓存）
     */
    public static String getHeadPic() {
        // The user id is appended without URL encoding; with no stored id the address ends in
        // "u=".
        return HttpUrl.Base_Url_downClient + "type=head&u=" + getNotEmptyStr(SettingPreferences.getInstance().getU());
    }

    /**
     * 资讯图片地址：完整地址原样返回，否则为图片服务器上的文件名
     */
    public static String getParkNewPic(String url) {
        // Null, empty and absolute values (anything starting with http, which includes https) are
        // returned unchanged; e.g. "a.jpg" becomes Base_Url_downClient +
        // "type=news&fileName=a.jpg".
        if (TextUtils.isEmpty(url) || url.startsWith("http")) return url;
        return HttpUrl.Base_Url_downClient + "type=news&fileName=" + url;
    }

    /**
     * 停车场（泊位）图片地址，按屏幕尺寸取图
     */
    public static String getParkPic(String domainName, String imgName, String height, String width) {
        // Each part falls back to "", so missing sizes give "&height=&width=" rather than the text
        // "null" that string concatenation would produce.
        return HttpUrl.Base_Url_downClient + "type=park&domainName=" + getNotEmptyStr(domainName)
                + "&fileName=" + getNotEmptyStr(imgName) + "&height=" + getNotEmptyStr(height) + "&width=" + getNotEmptyStr(width);
    }

    /**
     * 车生活服务图片地址
     */
    public static String getCarServicesPic(String path, String name) {
        // Same null-to-empty rule; the result takes a directory and file name pair like
        // ResCarServicesInfo's photopath and photoname.
        return HttpUrl.Base_Url_downClient + "type=carservices&path=" + getNotEmptyStr(path) + "&fileName=" + getNotEmptyStr(name);
    }
}
