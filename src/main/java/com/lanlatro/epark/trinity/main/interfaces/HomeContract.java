package com.lanlatro.epark.trinity.main.interfaces;

import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Home page: the base info request and how its result is applied to the home items.
 */
public interface HomeContract {

    interface IViewSub extends IView {
        /**
         * 开始请求基础信息
         *
         * @param isLoop true when the request comes from the polling loop
         */
        void onReqBaseInfo(boolean isLoop);

        /**
         * 开始处理基础信息（在各首页项更新之前）
         */
        void onHandleDataStart(BaseInfoModel info);

        /**
         * 基础信息处理完成（各首页项已更新）
         */
        void onHandleDataComplete(BaseInfoModel info, boolean isLoop);

        /**
         * 请求结束：成功时带数据，失败时 info 为 null
         */
        void onRequestComplete(BaseInfoModel info, boolean success, boolean isLoop);

        /**
         * 新客优惠等活动结果
         */
        void onHandleFirstStop(ResPromotionEntity result);

        /**
         * 绑定车牌是否超出上限，及上限与已绑数
         */
        void onOverBindPlatesCount(boolean isOver, int maxBind, int bindCount);
    }
}
