/*
 * Builds the adapter for the "mine" page by picking a set of item delegates from the global
 * configuration at construction. When the mine configuration reports version code 2, it registers
 * the second head view, MineCommonItemView2 and the horizontal view; otherwise it registers the
 * first head view and MineCommonItemView. References to the common delegates are kept so that
 * setOnExtendIteClickListener can pass one listener to whichever of them exist.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.content.Context;

import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description：我的首页Adapter
 */
public class MineAdapter extends ItemConfigureAdapter {

    private MineCommonItemView mMineCommonItemView;
    private MineCommonItemViewHorizontal mMineCommonItemViewHorizontal;
    private MineCommonItemView2 mMineCommonItemView2;

    /**
     * The delegate set is fixed here; a null mine configuration or any version other than 2
     * selects the first style.
     */
    public MineAdapter(Context context, List<ItemConfigure> datas) {
        super(context, datas);
        MineConfigure mineConfigure = Configurator.getConfigure().getMine();
        if (mineConfigure != null && mineConfigure
                .getVersionCode() == 2) {// 版本2使用另一套样式
            // add头部item
            addItemViewDelegate(new MineHeadItemView2());

            mMineCommonItemView2 = new MineCommonItemView2();
            addItemViewDelegate(mMineCommonItemView2);

            mMineCommonItemViewHorizontal = new MineCommonItemViewHorizontal();
            addItemViewDelegate(mMineCommonItemViewHorizontal);

        } else {
            // add头部item
            addItemViewDelegate(new MineHeadItemView());

            mMineCommonItemView = new MineCommonItemView();
            addItemViewDelegate(mMineCommonItemView);
        }

    }

    /**
     * Delegates not created by the chosen branch stay null and are skipped, so one call covers
     * either style.
     */
    public void setOnExtendIteClickListener(OnExtendIteClickListener listener) {
        if (mMineCommonItemView != null) {
            mMineCommonItemView.setOnExtendItemClickListener(listener);
        }
        if (mMineCommonItemViewHorizontal != null) {
            mMineCommonItemViewHorizontal.setOnExtendItemClickListener(listener);
        }

        if (mMineCommonItemView2 != null) {
            mMineCommonItemView2.setOnExtendItemClickListener(listener);
        }
    }

    /**
     * Invoked from each common delegate during binding with the row's flag, letting the
     * implementer adjust or wire up that row.
     */
    public interface OnExtendIteClickListener {

        void onExtendItem(ViewHolder holder, ItemConfigure item, String flag, int position);
    }
}
