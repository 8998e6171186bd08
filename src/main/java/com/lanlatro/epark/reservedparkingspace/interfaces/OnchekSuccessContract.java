/*
 * Callbacks for a view that checks whether a car may reserve a space and that loads plo info, with
 * success and failure each arriving through separate methods.
 */
package com.lanlatro.epark.reservedparkingspace.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.reservedparkingspace.entity.CheckResult;
import com.lanlatro.epark.reservedparkingspace.entity.PloInfoEntity;
import com.lanlatro.epark.reservedparkingspace.entity.PloListEntitiy;

public interface OnchekSuccessContract {
    interface IViewSub extends IView {
        /**
         * On success the view gets the checked list item and the check result together in one
         * call.
         */
        void onCheckedSuccess(PloListEntitiy entity,CheckResult result);
        void onCheckedFailed();
        void onGetPloInfoEntityFailed();
        void onGetPloInfoEntitySuccess(PloInfoEntity entitiy);
    }
}
