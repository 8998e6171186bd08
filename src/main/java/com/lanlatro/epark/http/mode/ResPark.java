/*
 * Berth status response used for quick parking, renewal and parking requests. It carries the
 * section, entry time, whether parking is allowed, tips, and lists of payment methods and vehicle
 * types to choose from.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 泊位状态（快速停车、续费）及停车申请的返回
 */
public class ResPark extends ResBase implements Serializable {
    public String sectionname;//路段名称
    public String comid;//运营公司id
    public long intime;//入场时间
    public int allowPark;//是否允许停车(1:允许)
    public String chargeTip;//收费时段说明
    public String parkmsg;//停车活动提示
    public String isparkactivity;//是否有停车活动(1:有)
    public List<SelectTypeInfo> paymethodsupport;//支持的付费方式
    public List<SelectTypeInfo> vehicletypesupport;//支持的车型

    /**
     * True only when isparkactivity is exactly "1"; null counts as no activity.
     */
    public boolean hasParkingActivity() {
        return "1".equals(isparkactivity);
    }

    /**
     * 可选项（付费方式、车型）
     */
    public static class SelectTypeInfo implements Serializable {
        public String type;
        public String name;
        public String couponTip;//优惠提示
        /**
         * checked and gone are plain booleans that default to false when absent from the data.
         */
        public boolean checked;//是否选中
        public boolean gone;//是否隐藏
    }
}
