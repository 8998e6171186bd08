/*
 * Connects CardGeneralFragment's view fields to the inflated layout and routes taps on card_ok to
 * its onViewClick through a debouncing listener. The constructor fills the fields by id, and
 * unbind clears them and the listener. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class CardGeneralFragment_ViewBinding implements Unbinder {
    private CardGeneralFragment target;

    private View cardOkView;

    public CardGeneralFragment_ViewBinding(final CardGeneralFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout without these views fails at bind time.
        target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.card_no_data, "field 'mNoDataView'", ListNoDataView.class);
        target.mBtn = Utils.findRequiredView(source, R.id.card_ok, "field 'mBtn' and method 'onViewClick'");
        // Kept in its own field so unbind can still remove the listener after target.mBtn has been
        // set to null.
        cardOkView = target.mBtn;
        cardOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CardGeneralFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrRecyclerView = null;
        target.mNoDataView = null;
        target.mBtn = null;

        cardOkView.setOnClickListener(null);
        cardOkView = null;
    }
}
