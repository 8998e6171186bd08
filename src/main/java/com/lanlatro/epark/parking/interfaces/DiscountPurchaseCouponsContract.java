/*
 * Callbacks for the coupon purchase screen: one takes the purchase-notice parameter list, the
 * other the purchase record detail, matching the two requests in DiscountPurchaseCouponsSubModel.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.reservedparkingspace.entity.PloInfoEntity;

public interface DiscountPurchaseCouponsContract {

    interface IViewSub extends IView {
        void showParamListDialog(ResBaseList<PloInfoEntity> paramListDialogData);

        void getChaConponActBuyConponDetail(ResBaseList<TicketPurchaseRecordEntity> purchaseRecord);
    }

}
