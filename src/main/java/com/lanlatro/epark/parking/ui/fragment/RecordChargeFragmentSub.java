/*
 * Same charge-record list as RecordChargeFragment, except that tapping a row opens
 * RecordChargeDetailActivitySub; loading, deleting and refreshing are inherited unchanged.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.parking.ui.activity.RecordChargeDetailActivitySub;

public class RecordChargeFragmentSub extends RecordChargeFragment {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one for the list header row, as the parent class does.
        ChargeRecodeInfoNew event = listData.get(position - 1);
        Intent mIntent = new Intent(getActivity(), RecordChargeDetailActivitySub.class);
        mIntent.putExtra("stopOneBean", event);
        startActivity(mIntent);
    }
}
