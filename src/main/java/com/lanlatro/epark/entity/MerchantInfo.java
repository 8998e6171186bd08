/*
 * Carries the merchant reply for a phone number: the merchant record, whether the user is its
 * head, the static and dynamic QR code base addresses and a list of permissions. The nested types
 * are Serializable, and each level has a short toString for logs.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 手机号对应的商户（或监管）信息与权限
 */
public class MerchantInfo extends ResBase {
    private MerchantData merchantdata;

    public MerchantData getMerchantdata() {
        return merchantdata;
    }

    @Override
    public String toString() {
        // state and msg come from ResBase; merchantdata prints through its own toString.
        return "MerchantInfo{state=" + state + ", msg='" + msg + "', merchantdata=" + merchantdata + '}';
    }

    public static class MerchantData implements Serializable {
        private MerchantInfo2 merchantInfo2;//商户
        private String isboss;//是否商户负责人(1:是)
        private String baseurl;//静态二维码地址
        private String baseNewUrl;//动态二维码地址
        private List<Power> powers;//权限

        public MerchantInfo2 getMerchantInfo2() {
            return merchantInfo2;
        }

        /**
         * True only for "1"; null or any other value means not the head.
         */
        public boolean isBoss() {
            return "1".equals(isboss);
        }

        public String getBaseurl() {
            return baseurl;
        }

        public String getBaseNewUrl() {
            return baseNewUrl;
        }

        public List<Power> getPowers() {
            return powers;
        }

        @Override
        public String toString() {
            // Leaves out both QR code addresses.
            return "MerchantData{merchantInfo2=" + merchantInfo2 + ", isboss='" + isboss + "', powers=" + powers + '}';
        }
    }

    public static class MerchantInfo2 implements Serializable {
        private String id;//商户id
        private String comid;//运营公司id
        private String merchantcode;//商户编号
        private String merchantname;//商户名称
        private String chargeuser;//负责人（员工）名称

        public String getId() {
            return id;
        }

        public String getComid() {
            return comid;
        }

        public String getMerchantcode() {
            return merchantcode;
        }

        public String getMerchantname() {
            return merchantname;
        }

        public String getChargeuser() {
            return chargeuser;
        }

        @Override
        public String toString() {
            // Prints only the ids and merchant code, not the merchant or staff names.
            return "MerchantInfo2{id='" + id + "', comid='" + comid + "', merchantcode='" + merchantcode + "'}";
        }
    }

    /**
     * 一项权限：key为功能标识，name为名称
     */
    public static class Power implements Serializable {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            // Returns only the key, so a printed list of powers reads like "[k1, k2]".
            return key;
        }
    }
}
