/*
 * Counts of home-screen timer views. getTotalSize adds the two counts, so 2 roadside and 1 parking
 * lot give 3.
 */
package com.lanlatro.epark.http.mode;

/**
 * 首页计时视图的数量：路边停车与停车场
 */
public class HomeControllSizeInfo {
    public int sizeRoadSide;
    public int sizeParkLot;

    public HomeControllSizeInfo(int sizeRoadSide, int sizeParkLot) {
        this.sizeRoadSide = sizeRoadSide;
        this.sizeParkLot = sizeParkLot;
    }

    public int getTotalSize() {
        return sizeRoadSide + sizeParkLot;
    }
}
