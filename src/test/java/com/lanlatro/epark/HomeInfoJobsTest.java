package com.lanlatro.epark;

import android.support.v7.widget.RecyclerView;

import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;

public class HomeInfoJobsTest extends AppTest {

    @Test
    public void debugHome() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.home_recycler_view);
        await("base info", () -> com.lanlatro.epark.trinity.main.presenter.HomePresenter.getBaseInfo() != null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        android.view.View sv = main.findViewById(R.id.home_scroll_view);
        for (android.view.View v = rv; v != null; v = (android.view.View) (v.getParent() instanceof android.view.View ? v.getParent() : null))
            System.out.println("CHAIN " + v.getClass().getSimpleName() + " h=" + v.getHeight() + " lp=" + (v.getLayoutParams() == null ? "" : v.getLayoutParams().height));
        ItemConfigureAdapter a = (ItemConfigureAdapter) rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) System.out.println("ITEM " + a.getListItem(i).getFlag());
        System.out.println("CHILDREN " + rv.getChildCount() + " h=" + rv.getHeight() + " measured=" + rv.getMeasuredHeight());
    }
}
