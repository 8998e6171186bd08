/*
 * Lists what a parking-lot detail view implements beyond IView: showing its image, fee rule text,
 * price data and discounts, plus a failure state.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * 停车场详情：图片、收费规则、价格与优惠信息
 */
public interface BerthParkLotContract {
    interface IViewSub extends IView {
        void displayBenthImg(String domainName, String benthImg);

        void setCostRuleUI(String costRule);

        /**
         * No arguments, so the view alone decides what to show when loading fails.
         */
        void setFailUI();

        void setPriceData(ParkInfoModel.DataEntity parkInfoData);

        void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> discountinfo);
    }
}
