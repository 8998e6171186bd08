/*
 * Same plate list, but hands a type-label click listener to the plate delegate. The listener takes
 * effect only when BindPlatesItemView.get produced a BindPlatesItemViewSub.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;

import java.util.List;

public class BindPlatesAdapterSub extends BindPlatesAdapter {

    public BindPlatesAdapterSub(Context context, List<BindCarInfo> data, BindPlatesItemViewSub.OnClickTypeLabelListener listener) {
        super(context, data);
        // The super constructor has already built the delegate, so if it is the plain class the
        // listener is dropped.
        if (mBindPlatesItemView instanceof BindPlatesItemViewSub) {
            ((BindPlatesItemViewSub) mBindPlatesItemView).setOnClickTypeLabelListener(listener);
        }
    }

}
