/*
 * Parking-lot detail reply: the picture server domain at the top level, and a data object with
 * address, free and total spaces, charging rule, picture, reform state, a time-price table, source
 * type and discount activities. Counts and prices are kept as text. The discount entries reuse the
 * roadside model's DiscountInfo type, so both detail replies share one shape for activities.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 停车场详情
 */
public class ParkInfoModel extends ResBase {
    private String parkbeepic;//图片服务器域名
    private DataEntity data;

    public String getParkbeepic() {
        return parkbeepic;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String address;
        /**
         * Both counts are strings; parse them before comparing, e.g. rest "5" against total "20".
         */
        private String rest;//空余车位
        private String total;//总车位
        private String chargerule;//收费规则
        private String picture;//图片
        /**
         * Returned raw; callers compare it against "2" themselves.
         */
        private String reformstatus;//改造状态(2:改造中)
        private List<TimepriceEntity> timeprice;
        public String plosourcetype;//停车场来源
        public List<RoadDataModel.DataEntity.DiscountInfo> activitydetails;//优惠活动

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getRest() {
            return rest;
        }

        public String getTotal() {
            return total;
        }

        public String getChargerule() {
            return chargerule;
        }

        public String getPicture() {
            return picture;
        }

        public String getReformstatus() {
            return reformstatus;
        }

        public List<TimepriceEntity> getTimeprice() {
            return timeprice;
        }

        /**
         * 时长与价格
         */
        public static class TimepriceEntity implements Serializable {
            private String price;
            private String time;

            /**
             * Takes price first, then time; the setters let a row built this way be changed later.
             */
            public TimepriceEntity(String price, String time) {
                this.price = price;
                this.time = time;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
