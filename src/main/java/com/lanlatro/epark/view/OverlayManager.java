package com.lanlatro.epark.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a group of overlays on a BaiduMap: a subclass says which (getOverlayOptions) and handles
 * taps on its markers and lines. addToMap replaces the group's earlier overlays, so it can be
 * called again after the data changed.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap mBaiduMap;
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    /**
     * The overlays of this group; null or empty for none.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * A tap on one of this group's lines; true when handled.
     */
    public abstract boolean onPolylineClick(Polyline polyline);

    /**
     * Removes the overlays this group added before, then adds the current ones.
     */
    public void addToMap() {
        if (mBaiduMap == null) return;
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) return;
        for (OverlayOptions option : options) {
            if (option != null) {
                mOverlayList.add(mBaiduMap.addOverlay(option));
            }
        }
    }
}
