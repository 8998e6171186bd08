/*
 * Contract for checking whether a newer app build exists; the view gets one of three outcomes: an
 * update found, no update or a server-side failure, or a timeout.
 */
package com.lanlatro.epark.publics.helper.mvp.interfaces;

import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * App升级检查的契约
 */
public interface UpdateApkContract {

    interface IViewSub extends IView {

        /**
         * 有可用的升级
         */
        void getUpdateSuc(ResAppUpdate resAppUpdate);

        /**
         * 没有升级或查询失败（服务端返回）
         */
        void getUpdateFail(ResAppUpdate resAppUpdate);

        /**
         * 查询超时
         */
        void getUpdateTimeOut();
    }
}
