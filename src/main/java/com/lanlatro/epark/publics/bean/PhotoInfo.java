/*
 * Response whose data is a photo address string, exposed through a getter only.
 */
package com.lanlatro.epark.publics.bean;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 照片地址
 */
public class PhotoInfo extends ResBase {
    private String data;

    public String getData() {
        return data;
    }
}
