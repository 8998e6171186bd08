/*
 * Reservation record built from JSON, where SerializedName maps several JSON keys onto shorter
 * field names, plus checks that turn its string codes into display decisions. getIsaudit and
 * canCancel test isaudit and isvalid for "1". canCancel2 compares the stored server time plus the
 * cancel lead time with starttimemin. The state methods map auditstate "0" to "4" to labels and
 * colour choices, and getStateStrDetail combines isaudit with auditstate into a message.
 */
package com.lanlatro.epark.reservedparkingspace.entity;

import android.content.Context;

import com.synedex.ecarnetwork.db.SettingPreferences;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.function.Consumer;

public class RecordItemEntity implements Serializable {

    public String id;
    @SerializedName("datestr")
    public String date;
    @SerializedName("carnumber")
    public String carnum;
    public String ploname;
    @SerializedName("alldaterange")
    public String range;
    public String appointmenttype;
    public String auditstate;//审核状态
    public String isaudit;
    public String isvalid;//预约是否有效  1：是
    public String canceltime;//取消分钟数
    public String starttimemin;//最小的开始时间
    public String endtimemax;
    public String remark;

    /**
     * The Context is unused; only "1" gives true, and a null isaudit makes the switch throw.
     */
    public boolean getIsaudit(Context ctx){
        switch (isaudit) {
            case "1":
                return true;
        }
        return false;
    }

    /**
     * Only "1" returns true; "0" and any other value give false, and null throws.
     */
    public boolean canCancel(Context ctx) {
        switch (isvalid) {
            case "1":
                return true;
            case "0":
                return false;
        }
        return false;
    }

    /**
     * True while server time plus canceltime minutes is at or before starttimemin, in
     * milliseconds: canceltime "30" adds 30*60*1000 = 1,800,000, so a start exactly that far ahead
     * still passes. A non-numeric or null field is caught and gives false.
     */
    public boolean canCancel2(Context ctx) {
        String servertime = SettingPreferences.getDefault(ctx).getServersTime() + "";
        try {
            // The minutes are multiplied in int before being added to the long, so values above
            // 35791 minutes wrap around.
            return Long.valueOf(servertime) + (Integer.valueOf(canceltime) * 60 * 1000) <= Long.valueOf(starttimemin);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Labels "1" and "3" as success, "2" and "4" as failure, "0" as under review and any other
     * code as unknown; null throws.
     */
    public String getStateStr() {
        switch (auditstate) {
            case "0":
                return "审核中";
            case "1":
                return "预约成功";
            case "2":
                return "预约失败";
            case "3":
                return "预约成功";
            case "4":
                return "预约失败";
        }
        return "未知状态";
    }

    /**
     * Used for records that are no longer valid: every known state except "2" reads as cancelled,
     * while "2" stays a failure.
     */
    public String getStateStr1() {
        switch (auditstate) {
            case "0":
                return "预约取消";
            case "1":
                return "预约取消";
            case "2":
                return "预约失败";
            case "3":
                return "预约取消";
            case "4":
                return "预约取消";
        }
        return "未知状态";
    }

    /**
     * Picks the highlight colour for the row label: true for "0", "1" and "3", false for "2", "4"
     * and unknown codes.
     */
    public boolean getStateStr2() {
        switch (auditstate) {
            case "0":
                return true;
            case "1":
                return true;
            case "2":
                return false;
            case "3":
                return true;
            case "4":
                return false;
        }
        return false;
    }


    /**
     * Any isaudit other than "1" takes the first branch. Both branches call the callback only for
     * auditstate "2", before returning the rejection text. An unmatched auditstate breaks out to
     * the unknown label. Under "1", states "0" and "4" both give the cancelled, rebook message.
     */
    public String getStateStrDetail(Consumer<RecordItemEntity> callback) {
        switch (isaudit) {
            case "0":
            default:
                switch (auditstate) {
                    case "0":
                        //未审核
                        return "预约单审核中，请您耐心等待~";
                    case "1":
                        return "预约单审核已通过，请您按时停车~";
                    case "2":
                        //审核不通过
                        callback.accept(this);
                        return "预约单审核未通过 ";
                    case "3":
                        return "预约单无需审核，请您按时停车~";
                    case "4":
                        //已取消
                        return "预约单审核已取消";
                }
                break;
            case "1":
                switch (auditstate) {
                    case "0":
                        return "您的预约单已取消，可重新预约~";
                    case "1":
                        return "预约单审核已通过，请您按时停车~";
                    case "2":
                        //审核不通过
                        callback.accept(this);
                        return "预约单审核未通过 ";
                    case "3":
                        return "预约单无需审核，请您按时停车~";
                    case "4":
                        //已取消
                        return "您的预约单已取消，可重新预约~";
                }
                break;
        }
        return "未知状态";
    }
}
