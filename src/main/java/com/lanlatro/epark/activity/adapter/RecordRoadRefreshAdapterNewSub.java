/*
 * Reuses the roadside record row binding, but always shows the raw duration as the bill duration.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public final class RecordRoadRefreshAdapterNewSub extends RecordRoadRefreshAdapterNew implements Subclass.Mark {

    public RecordRoadRefreshAdapterNewSub(Context context, List<StopRecodeInfoNew> list) {
        super(context, list);
    }

    @Override
    public void conver(ViewHolderBee holderBee, final StopRecodeInfoNew stopRecodeInfo, int position) {
        // The parent binds every field first. The next line then overwrites record_bill_duration,
        // so swapping the two lines would let the parent's billduration choice win.
        super.conver(holderBee, stopRecodeInfo, position);
        holderBee.setText(R.id.record_bill_duration, !TextUtils.isEmpty(stopRecodeInfo.duration) ? stopRecodeInfo.duration : "");
    }
}
