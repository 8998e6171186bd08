/*
 * Gson model for a response whose "data" object carries a single string, validKey, which is read
 * and written through the nested DataEntiy.
 */
package com.lanlatro.epark.merchant.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class DynamicQrCode extends ResBase {

    @SerializedName(value = "data")
    public DataEntiy data;

    public static class DataEntiy {
        /**
         * Filled from the "validKey" key under Gson's default field naming.
         */
        private String validKey;

        public String getValidKey() {
            return validKey;
        }

        public void setValidKey(String validKey) {
            this.validKey = validKey;
        }
    }

    public DataEntiy getData() {
        return data;
    }

    public void setData(DataEntiy data) {
        this.data = data;
    }
}
