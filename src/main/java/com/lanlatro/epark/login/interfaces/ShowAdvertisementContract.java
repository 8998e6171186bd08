/*
 * Declares the callback an advertisement view implements to receive the ad's time, id, image URL
 * and link.
 */
package com.lanlatro.epark.login.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface ShowAdvertisementContract {

    interface IViewSub extends IView {
        void setData(String time, String currentAdId, String imgUrl, String linkAddress);
    }

}
