package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.R;

public final class FlagControlsSub extends FlagControls {
    public static final String ITEM_MINE_MERCHANT_JDZ = "ITEM_MINE_MERCHANT_JDZ";
    public static final String ITEM_HOME_PARK_YYCW = "ITEM_HOME_PARK_YYCW";

    @Override
    public int getIcon(String flag) {
        // No null check precedes this switch, so a null flag throws NullPointerException here
        // instead of reaching the parent, which would return 0.
        switch (flag) {
            case ITEM_MINE_MERCHANT_JDZ:
                return R.mipmap.merchant_mine_qhsjd_icon;
            case "ITEM_HOME_PARK_CHARGE":
                return R.mipmap.jdez_chongdian;
            case "ITEM_HOME_MONTH_CARD":
                return R.mipmap.jdz_yueka;
            case FlagControlsSub.ITEM_HOME_PARK_YYCW:
                return R.mipmap.reserve_parking;
            default:
                break;
        }
        return super.getIcon(flag);
    }
}
