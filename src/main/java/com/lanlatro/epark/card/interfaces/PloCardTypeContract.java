/*
 * Declares the one callback a Plo card type view adds to IView, which receives the search info,
 * the PloCardTypeList and its list of PloCardTypeInfo together in one call.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloCardTypeList;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public class PloCardTypeContract {
    public interface IViewSub extends IView {
        void onCardTypeData(PloSearchInfo search, PloCardTypeList typeList, List<PloCardTypeInfo> list);
    }
}
