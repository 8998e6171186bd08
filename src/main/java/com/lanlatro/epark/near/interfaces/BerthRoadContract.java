/*
 * Declares the road-parking detail view's callbacks beyond IView: detail data, monitor data, and a
 * switch for the apply button.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 路边停车详情：路段详情、泊位监控数据与申请停车按钮状态
 */
public interface BerthRoadContract {
    interface IViewSub extends IView {
        void handleDetailsData(RoadDataModel roadDataModel);

        void handleMonitorData(ResBerthRecord resBerthRecord);

        /**
         * A single flag; true enables the button.
         */
        void setBtnEnable(boolean canUse);
    }
}
