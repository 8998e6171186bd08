/*
 * Shows a list of road sections supplied by the caller and opens a detail screen for the one
 * tapped. initView reads two serializable extras, "point" and "data", sets up the title bar with a
 * back action, and binds the road items to an AddrssAdapter. Each tap forwards the tapped item and
 * the same point to BerthRoadDetailsActivitySub. initData and initPresenter do nothing here.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.AddrssAdapter;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.ResRoadList;
import com.lanlatro.epark.http.mode.RoadInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.io.Serializable;
import java.util.List;

public class AddrssListActivity extends BasisActivity {


    /**
     * Items from the incoming ResRoadList. The click handler reads this list by position, so it
     * must stay the list the adapter shows.
     */
    private List<RoadInfo> list;
    /**
     * Position from the caller's "point" extra, passed on unchanged to the detail screen. It is
     * null when the extra is absent.
     */
    private GpointInfo point=null;
    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("路段列表",this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Runs the right-slide animation pair after finish, so leaving from the title bar
                // animates.
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            }
        });
        point= (GpointInfo) getIntent().getSerializableExtra("point");

        ListView listview = (ListView) findViewById(R.id.list_view);
        ResRoadList data = (ResRoadList) getIntent().getSerializableExtra("data");
        list = data.items;
        AddrssAdapter adapter = new AddrssAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(AddrssListActivity.this, BerthRoadDetailsActivitySub.class);
                // The cast selects the Serializable overload of putExtra. Index i maps straight
                // into list because the adapter was built from that same list.
                intent.putExtra("data", (Serializable) list.get(i));
                intent.putExtra("point",point);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addrss_list;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void initPresenter() {

    }
}
