/*
 * Response for one road section's detail: getData returns a DataEntity with the free and total
 * berth counts, the charging standards and the discount activities. Each TimepriceEntity covers
 * one time period with its billing method, cap and a list of RatesEntity duration and price pairs.
 * Counts, caps, durations and prices are all held as strings, so callers must parse them before
 * doing any arithmetic. Every nested class is Serializable, so the whole tree can be put into an
 * Intent or Bundle.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 路段详情：空余泊位与收费标准
 */
public class RoadDataModel extends ResBase {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String rest;//空余泊位
        private String total;//总泊位
        private List<TimepriceEntity> timeprice;//收费标准
        /**
         * Public and without a getter, unlike the other fields here.
         */
        public List<DiscountInfo> activitydetails;//优惠活动

        public String getRest() {
            return rest;
        }

        public String getTotal() {
            return total;
        }

        public List<TimepriceEntity> getTimeprice() {
            return timeprice;
        }

        /**
         * 优惠活动
         */
        public static class DiscountInfo implements Serializable {
            public String discountdesc;
        }

        /**
         * 一个时段的收费标准
         */
        public static class TimepriceEntity implements Serializable {
            private String methodname;//计费方式
            private String timeperiod;//时段
            private String limit;//封顶
            private List<RatesEntity> rates;

            public String getMethodname() {
                return methodname;
            }

            public String getTimeperiod() {
                return timeperiod;
            }

            public String getLimit() {
                return limit;
            }

            public List<RatesEntity> getRates() {
                return rates;
            }

            /**
             * 费率：时长与价格
             */
            public static class RatesEntity implements Serializable {
                /**
                 * Duration and price are kept as the strings received, so null or empty values
                 * pass through unchanged.
                 */
                private String time;
                private String price;

                public String getTime() {
                    return time;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
