package com.lanlatro.epark.trinity.main.interfaces;

import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * "Mine" page: the user account data.
 */
public interface MineContract {

    interface IViewSub extends IView {
        /**
         * 用户信息已返回，开始处理
         */
        void onHandleDataStart(UserModel userModel);

        /**
         * 处理完成；积分请求完成时 userModel 为 null
         */
        void onHandleDataComplete(UserModel userModel);
    }
}
