package com.lanlatro.epark.trinity.home.interfaces;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.interfaces.IView;

public interface BindPlatesContract {

    interface IViewSub extends IView {

        /**
         * 是否显示绑定车牌入口
         */
        void notifyBindPlates(boolean isShow);

        /**
         * Reports whether the bind limit is exceeded, with the counts maxCount and bindCount.
         */
        void onOverBindPlatesCount(boolean isOver, int maxCount, int bindCount);

        void onBindPlateSuccess(ResBase result);

        void notifyDataSetChanged();
    }

}
