/*
 * Carries one payback order's fields as Gson reads them from JSON, all as strings, and defines the
 * order in which such records sort.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

public class PayBackInfo implements Comparable<PayBackInfo> {

    @SerializedName("ActualDuration")
    public String ActualDuration;
    @SerializedName("AddTime")
    public String AddTime;
    @SerializedName("ApplyDuration")
    public String ApplyDuration;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("ArrearsOrderCode")
    public String ArrearsOrderCode;
    @SerializedName("ArrearsPrice")
    public String ArrearsPrice;
    @SerializedName("ArrearsTips")
    public String ArrearsTips;
    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("EndParkingTime")
    public String EndParkingTime;
    @SerializedName("IsDouble")
    public String IsDouble;
    @SerializedName("OrderType")
    public String OrderType;
    @SerializedName("ParkDuration")
    public String ParkDuration;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("StartParkingTime")
    public String StartParkingTime;

    /**
     * Sorts in descending order because the argument is compared to this: a larger OrderType comes
     * first, and within an equal OrderType the later StartParkingTime string comes first. Both
     * comparisons are lexicographic, so time order holds when the text uses a fixed-width,
     * largest-unit-first format. OrderType and StartParkingTime must be non-null on both records.
     */
    @Override
    public int compareTo(PayBackInfo argPayBackInfo) {

        if ((argPayBackInfo.OrderType.compareTo(this.OrderType)) != 0) {
            return argPayBackInfo.OrderType.compareTo(this.OrderType);
        }
        return argPayBackInfo.StartParkingTime.compareTo(this.StartParkingTime);
    }
}
