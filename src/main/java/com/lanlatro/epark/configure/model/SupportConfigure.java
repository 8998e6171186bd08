package com.lanlatro.epark.configure.model;

import com.lanlatro.epark.configure.Configurator;

import java.util.List;

public class SupportConfigure {

    /**
     * All flags here start false except supportRoadParkingInvoice, which starts true, so an unset
     * road invoice switch reads as supported.
     */
    private boolean needContribute = false;
    private boolean needDivideInvoiceArea = false;
    private boolean needGraphicVeriCode = false;
    private boolean firstStopDiscount = false;
    private boolean deleteStopRecord = false;

    private boolean supportParkingLotInvoice = false;
    private boolean supportRoadParkingInvoice = true;
    private boolean supportRoadParkingPlate = false;
    private boolean supportLogoff = false;

    public void setNeedContribute(boolean needContribute) {
        this.needContribute = needContribute;
    }

    public void setNeedDivideInvoiceArea(boolean needDivideInvoiceArea) {
        this.needDivideInvoiceArea = needDivideInvoiceArea;
    }

    public void setNeedGraphicVeriCode(boolean needGraphicVeriCode) {
        this.needGraphicVeriCode = needGraphicVeriCode;
    }

    public void setFirstStopDiscount(boolean firstStopDiscount) {
        this.firstStopDiscount = firstStopDiscount;
    }

    public void setDeleteStopRecord(boolean deleteStopRecord) {
        this.deleteStopRecord = deleteStopRecord;
    }

    public void setSupportRoadParkingInvoice(boolean supportRoadParkingInvoice) {
        this.supportRoadParkingInvoice = supportRoadParkingInvoice;
    }

    public void setSupportParkingLotInvoice(boolean supportParkingLotInvoice) {
        this.supportParkingLotInvoice = supportParkingLotInvoice;
    }

    public void setSupportRoadParkingPlate(boolean supportRoadParkingPlate) {
        this.supportRoadParkingPlate = supportRoadParkingPlate;
    }

    public void setSupportLogoff(boolean supportLogoff) {
        this.supportLogoff = supportLogoff;
    }

    public boolean isNeedContribute() {
        return needContribute;
    }

    public boolean isNeedDivideInvoiceArea() {
        return needDivideInvoiceArea;
    }

    public boolean isNeedGraphicVeriCode() {
        return needGraphicVeriCode;
    }

    public boolean isFirstStopDiscount() {
        return firstStopDiscount;
    }

    public boolean isDeleteStopRecord() {
        return deleteStopRecord;
    }

    public boolean isSupportParkingLotInvoice() {
        return supportParkingLotInvoice;
    }

    public boolean isSupportRoadParkingInvoice() {
        return supportRoadParkingInvoice;
    }

    public boolean isSupportRoadParkingPlate() {
        return supportRoadParkingPlate;
    }

    public boolean isSupportLogoff() {
        return supportLogoff;
    }

    /**
     * Looks only in the home shortcut list: false when home is missing, the list is null or empty,
     * or no ITEM_HOME_PARK_RESERVED entry exists; otherwise the entry's isShow value.
     */
    public boolean isParkReserved() {
        HomeConfigure home = Configurator.getConfigure().getHome();
        if (home != null) {
            List<ItemConfigure> shortcutList = home.getShortcutList();
            if (shortcutList != null && !shortcutList.isEmpty()) {
                ItemConfigure parkReservedItem = home.getItemConfigure(shortcutList, "ITEM_HOME_PARK_RESERVED");
                if (parkReservedItem != null) {
                    return parkReservedItem.isShow();
                }
            }
        }
        return false;
    }

    /**
     * Searches the mine configuration's own list for ITEM_MINE_COUPON; a missing mine
     * configuration or item yields false, so the feature is off unless configured.
     */
    public boolean isCoupon() {
        MineConfigure mine = Configurator.getConfigure().getMine();
        if (mine != null) {
            ItemConfigure itemConfigure = mine.getItemConfigure("ITEM_MINE_COUPON");
            if (itemConfigure != null) {
                return itemConfigure.isShow();
            }
        }
        return false;
    }

    /**
     * Same lookup as isCoupon, for ITEM_MINE_DISCOUNT.
     */
    public boolean isDiscount() {
        MineConfigure mine = Configurator.getConfigure().getMine();
        if (mine != null) {
            ItemConfigure itemConfigure = mine.getItemConfigure("ITEM_MINE_DISCOUNT");
            if (itemConfigure != null) {
                return itemConfigure.isShow();
            }
        }
        return false;
    }

    /**
     * Same pattern for ITEM_MINE_WALLET; isSupportRecharge uses this as its second source.
     */
    public boolean hasWallet() {
        MineConfigure mine = Configurator.getConfigure().getMine();
        if (mine != null) {
            ItemConfigure itemConfigure = mine.getItemConfigure("ITEM_MINE_WALLET");
            if (itemConfigure != null) {
                return itemConfigure.isShow();
            }
        }
        return false;
    }

    /**
     * Mirrors isParkReserved for ITEM_HOME_QUICK_RECHARGE in the home shortcut list.
     */
    public boolean hasQuickRecharge() {
        HomeConfigure home = Configurator.getConfigure().getHome();
        if (home != null) {
            List<ItemConfigure> shortcutList = home.getShortcutList();
            if (shortcutList != null && !shortcutList.isEmpty()) {
                ItemConfigure quickRechargeItem = home.getItemConfigure(shortcutList, "ITEM_HOME_QUICK_RECHARGE");
                if (quickRechargeItem != null) {
                    return quickRechargeItem.isShow();
                }
            }
        }
        return false;
    }

    // 只要在首页有入口，或者钱包有入口
    public boolean isSupportRecharge() {
        // Short-circuits, so a shown home shortcut skips the wallet check. Example: no quick
        // recharge entry but a shown wallet item gives false || true, so true.
        return hasQuickRecharge() || hasWallet();
    }

    //支持、开通、提示

    private boolean supportRoadParking = false;
    /**
     * Each type starts neither supported nor open; showNotOpenPrompt alone starts true.
     */
    private boolean supportParkingLot = false;
    private boolean supportCharging = false;
    private boolean openRoadParking = false;
    private boolean openParkingLot = false;
    private boolean openCharging = false;

    private boolean showNotOpenPrompt = true;

    public void setSupportRoadParking(boolean supportRoadParking) {
        this.supportRoadParking = supportRoadParking;
    }

    public void setSupportParkingLot(boolean supportParkingLot) {
        this.supportParkingLot = supportParkingLot;
    }

    public void setSupportCharging(boolean supportCharging) {
        this.supportCharging = supportCharging;
    }

    public void setOpenRoadParking(boolean openRoadParking) {
        this.openRoadParking = openRoadParking;
    }

    public void setOpenParkingLot(boolean openParkingLot) {
        this.openParkingLot = openParkingLot;
    }

    public void setOpenCharging(boolean openCharging) {
        this.openCharging = openCharging;
    }

    public void setShowNotOpenPrompt(boolean showNotOpenPrompt) {
        this.showNotOpenPrompt = showNotOpenPrompt;
    }

    public boolean isSupportRoadParking() {
        return supportRoadParking;
    }

    public boolean isSupportParkingLot() {
        return supportParkingLot;
    }

    public boolean isSupportCharging() {
        return supportCharging;
    }

    public boolean isOpenRoadParking() {
        return openRoadParking;
    }

    public boolean isOpenParkingLot() {
        return openParkingLot;
    }

    public boolean isOpenCharging() {
        return openCharging;
    }

    public boolean isShowNotOpenPrompt() {
        return showNotOpenPrompt;
    }

    /**
     * A type counts as usable only when both its support and open flags are set; for example road
     * parking that is supported but not open gives false.
     */
    public boolean isSupportAndOpenRoadParking() {
        return isSupportRoadParking() && isOpenRoadParking();
    }

    public boolean isSupportAndOpenParkingLot() {
        return isSupportParkingLot() && isOpenParkingLot();
    }

    public boolean isSupportAndOpenCharging() {
        return isSupportCharging() && isOpenCharging();
    }

    /**
     * True when zero or one of the three types is supported. Example: road and lot supported,
     * charging not: isNoSupport is false, the count starts at 1 for road and rises to 2 for lot,
     * so the result is false. With none supported the count stays 0 and the result is true.
     */
    public boolean isNoSupportOrOnlySingle() {
        boolean isNoSupport = !isSupportRoadParking() && !isSupportParkingLot() && !isSupportCharging();
        int supportedtypeNum = isSupportRoadParking() ? 1 : 0;
        if (!isNoSupport) {
            if (isSupportParkingLot()) supportedtypeNum++;
            if (isSupportCharging()) supportedtypeNum++;
        }
        return isNoSupport || supportedtypeNum <= 1;
    }

    /**
     * Same counting over the support-and-open checks. Example: road supported and open, lot
     * supported but closed, charging open but unsupported: only road counts, so openedtypeNum is 1
     * and the result is true.
     */
    public boolean isNoOpenOrOnlySingle() {
        boolean isNoOpen = !isSupportAndOpenRoadParking() && !isSupportAndOpenParkingLot() && !isSupportAndOpenCharging();
        int openedtypeNum = isSupportAndOpenRoadParking() ? 1 : 0;
        if (!isNoOpen) {
            if (isSupportAndOpenParkingLot()) openedtypeNum++;
            if (isSupportAndOpenCharging()) openedtypeNum++;
        }
        return isNoOpen || openedtypeNum <= 1;
    }
}
