package com.lanlatro.epark.configure.model;

import com.lanlatro.epark.configure.Configurator;

import java.util.List;

public class TrinityConfigure extends ItemListConfigure {
    /**
     * Starts true, but is read only once a list is present.
     */
    private boolean showNotOpenPrompt = true;

    public void setShowNotOpenPrompt(boolean showNotOpenPrompt) {
        this.showNotOpenPrompt = showNotOpenPrompt;
    }

    public boolean isShowNotOpenPrompt() {
        if(getList()==null){
            return Configurator.support().isShowNotOpenPrompt();
        }
        return showNotOpenPrompt;
    }

    public boolean isSupportRoadParking() {
        if(getList()==null){
            return Configurator.support().isSupportRoadParking();
        }
        // An absent item reads as unsupported rather than falling back to the global setting.
        ItemConfigure itemConfigure = getItemConfigure("TYPE_PARK_ROAD");
        return itemConfigure != null && itemConfigure.isShow();
    }

    public boolean isSupportParkingLot() {
        if(getList()==null){
            return Configurator.support().isSupportParkingLot();
        }
        ItemConfigure itemConfigure = getItemConfigure("TYPE_PARKING_LOT");
        return itemConfigure != null && itemConfigure.isShow();
    }

    public boolean isSupportCharging() {
        if(getList()==null){
            return Configurator.support().isSupportCharging();
        }
        ItemConfigure itemConfigure = getItemConfigure("TYPE_PARK_CHARGE");
        return itemConfigure != null && itemConfigure.isShow();
    }

    public boolean isOpenRoadParking() {
        if(getList()==null){
            return Configurator.support().isOpenRoadParking();
        }
        ItemConfigure itemConfigure = getItemConfigure("TYPE_PARK_ROAD");
        // Open here looks only at isOpen, not at isShow, so an item can be open but hidden.
        return itemConfigure != null && itemConfigure.isOpen();
    }

    public boolean isOpenParkingLot() {
        if(getList()==null){
            return Configurator.support().isOpenParkingLot();
        }
        ItemConfigure itemConfigure = getItemConfigure("TYPE_PARKING_LOT");
        return itemConfigure != null && itemConfigure.isOpen();
    }

    public boolean isOpenCharging() {
        if(getList()==null){
            return Configurator.support().isOpenCharging();
        }
        ItemConfigure itemConfigure = getItemConfigure("TYPE_PARK_CHARGE");
        return itemConfigure != null && itemConfigure.isOpen();
    }

    public boolean isSupportAndOpenRoadParking() {
        if(getList()==null){
            return Configurator.support().isSupportAndOpenRoadParking();
        }
        ItemConfigure itemConfigure = getItemConfigure("TYPE_PARK_ROAD");
        // Requires the one item to be both shown and open; a missing item gives false.
        return itemConfigure != null && itemConfigure.isShow() && itemConfigure.isOpen();
    }

    public boolean isSupportAndOpenParkingLot() {
        if(getList()==null){
            return Configurator.support().isSupportAndOpenParkingLot();
        }
        ItemConfigure itemConfigure = getItemConfigure("TYPE_PARKING_LOT");
        return itemConfigure != null && itemConfigure.isShow() && itemConfigure.isOpen();
    }

    public boolean isSupportAndOpenCharging() {
        if(getList()==null){
            return Configurator.support().isSupportAndOpenCharging();
        }
        ItemConfigure itemConfigure = getItemConfigure("TYPE_PARK_CHARGE");
        return itemConfigure != null && itemConfigure.isShow() && itemConfigure.isOpen();
    }

    public boolean isNoSupportOrOnlySingle() {
        if(getList()==null){
            return Configurator.support().isNoSupportOrOnlySingle();
        }
        List<ItemConfigure> list = getList();
        int supportedtypeNum = 0;
        if(list!=null && !list.isEmpty()){
            for (ItemConfigure itemConfigure : list) {
                // Counts every shown item in the list whatever its flag. Example: road and lot
                // shown, charging hidden gives 2, so false; an empty list gives 0, so true.
                if(!itemConfigure.isShow()) continue;
                supportedtypeNum++;
            }
        }
        return supportedtypeNum <= 1;
    }

    public boolean isNoOpenOrOnlySingle() {
        if(getList()==null){
            return Configurator.support().isNoOpenOrOnlySingle();
        }
        List<ItemConfigure> list = getList();
        int openedtypeNum = 0;
        if(list!=null && !list.isEmpty()){
            for (ItemConfigure itemConfigure : list) {
                // Counts items that are both shown and open. Example: road shown and open, lot
                // shown but closed: openedtypeNum is 1, so the result is true.
                if(!itemConfigure.isShow() || !itemConfigure.isOpen()) continue;
                openedtypeNum++;
            }
        }
        return openedtypeNum <= 1;
    }
}
