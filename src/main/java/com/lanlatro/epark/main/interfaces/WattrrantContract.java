/*
 * Lists the view callbacks for warrant save and search results, and for showing a query
 * disclaimer.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface WattrrantContract {

    interface IViewSub extends IView{
        void onWattraantSaveSuccess();
        void onWattraantSearchSuccess();
        void showQueryDisclaimer(String message);
    }
}
