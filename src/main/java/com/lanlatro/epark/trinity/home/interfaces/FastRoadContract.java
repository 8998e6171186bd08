/*
 * Contract for the roadside parking screen. The presenter pushes text and state into the view:
 * allowed time, invoice, energy tips, pay account, apply time, discount figures, pay-mode and
 * car-type choices, bound plates, and the commit button. It also reads the selected car type and
 * plate back, so the view holds the user's choices.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface FastRoadContract {

    interface IViewSub extends IView {

        void setTipsAllowTime(String tips);

        void setInvContent(String content);

        void showEnergyTips(String tips);

        void showPayAccount(String account);

        void showApplyTime(String time, boolean closeAble);

        void showDiscount(boolean showDiscount, String amt, String actualAmt, String disResult, String disrate, boolean isSetMoney);

        void setPayMode(List<ResPark.SelectTypeInfo> payModeList, List<ResPark.SelectTypeInfo> carTypeList);

        void setCommitBg(boolean enabled);

        String getSelectedCarType();

        void onBindPlates(List<BindCarInfo> carInfos, boolean hasMore);

        BindCarInfo getSelectedCarPlate();

        /**
         * 选择对话框（由 BasisFragment 提供）
         */
        void showSelectDialog(Object tag, PubDialogHelper.PubDialogListener listener, PubDialogHelper.PubDialogListener otherListener,
                              boolean isLeftTipColor, String left, String right);
    }
}
