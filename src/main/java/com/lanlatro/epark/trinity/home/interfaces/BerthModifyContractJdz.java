/*
 * Declares view callbacks for a berth correction: a result with a success flag and message, plus a
 * separate timeout notice.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface BerthModifyContractJdz {

    interface IViewSub extends IView {

        void onBerthModifyResult(boolean isSuccess, String message);

        /** 更正车位超时 */
        void onBerthModifyTimeout(String message);

    }

}
