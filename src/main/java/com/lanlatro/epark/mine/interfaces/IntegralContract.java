/*
 * One view contract shared by the points page and the points shop, so every implementer receives
 * the goods list, the exchange success and failure results, and the signal that stored points
 * changed. Only showIntegralWindowInfo has a default empty body, so it is the one callback a
 * screen may leave unimplemented.
 */
package com.lanlatro.epark.mine.interfaces;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.lanlatro.epark.mine.entity.ResIntegralGoodsList;
import com.lanlatro.epark.mine.entity.ResIntegralRuleEntity;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * 积分：我的积分与积分商城共用
 */
public interface IntegralContract {

    interface IViewSub extends IView {
        /**
         * 积分商城商品列表
         */
        void showShopList(ResIntegralGoodsList data);

        /**
         * 兑换成功
         */
        void exchangeComplete(ResBase data);

        /**
         * 兑换失败
         */
        void exchangeError(CommonException ex);

        /**
         * 用户积分已更新（已存入SettingPreferences）
         */
        void updateIntegral();

        /**
         * 积分规则：第一项为使用规则，第二项为兑换规则；只有展示规则的界面处理
         */
        default void showIntegralWindowInfo(List<List<ResIntegralRuleEntity>> rules) {
        }
    }
}
