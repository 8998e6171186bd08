/*
 * Gson model for a response whose data object holds the account list under the key "list".
 */
package com.lanlatro.epark.merchant.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountInfos extends ResBase {

    /**
     * getData and getList return the same list field.
     */
    public class DataEntiy {
        @SerializedName(value = "list")
        public List<AccountInfo> data;

        public List<AccountInfo> getData() {
            return data;
        }

        public void setData(List<AccountInfo> data) {
            this.data = data;
        }

        public List<AccountInfo> getList() {
            return data;
        }
    }

    /**
     * Without an annotation this field maps to the "data" key under Gson's default field naming.
     */
    public DataEntiy data;

    public DataEntiy getData() {
        return data;
    }

    public void setData(DataEntiy data) {
        this.data = data;
    }
}
