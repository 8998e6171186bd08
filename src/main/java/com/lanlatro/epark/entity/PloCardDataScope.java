/*
 * One parking lot a card applies to, also offered as an option in MultiSelectDialog.
 */
package com.lanlatro.epark.entity;

import com.lanlatro.epark.view.MultiSelectDialog;

import java.io.Serializable;

/**
 * 卡的适用停车场
 */
public class PloCardDataScope implements Serializable, MultiSelectDialog.SelectOption {
    private String ploid;//停车场id
    private String ploname;//停车场名称
    private String comid;//运营公司id

    public String getPloid() {
        return ploid;
    }

    public String getPloname() {
        return ploname;
    }

    public String getComid() {
        return comid;
    }

    @Override
    public String getText() {
        // The dialog label is the lot name; a null name is passed through as is.
        return ploname;
    }
}
