/*
 * Binds the merchant main screen's views into MerchantActivity fields and wires three of them to
 * the activity's btnClick handler, in the Butter Knife Unbinder style. The constructor looks up
 * each view by id under the source view, casts it to the field type and assigns it. The three
 * clickable views are also kept in private fields so that unbind can detach their listeners. Call
 * unbind at most once: it nulls the target reference first, so a second call throws
 * IllegalStateException, and then clears every bound field and listener.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;

public class MerchantActivity_ViewBinding implements Unbinder {
    private MerchantActivity target;

    public MerchantActivity_ViewBinding(MerchantActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public MerchantActivity_ViewBinding(final MerchantActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails immediately with this description text if the id is absent. The
        // found view is then cast for the field and reused as the click source.
        view = Utils.findRequiredView(source, R.id.merchant_main_head_image, "field 'merchantMainHeadImage' and method 'btnClick'");
        target.merchantMainHeadImage = Utils.castView(view, R.id.merchant_main_head_image, "field 'merchantMainHeadImage'", ImageFiltrationView.class);
        // Kept only so unbind can remove this listener later; the field is declared at the bottom
        // of the class.
        headImageView = view;
        // The debouncing listener ignores rapid repeat clicks. All three clickable views route to
        // the same btnClick, which receives the clicked view and must tell them apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        target.merchantname = Utils.findRequiredViewAsType(source, R.id.merchantname, "field 'merchantname'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.merchantid = Utils.findRequiredViewAsType(source, R.id.merchantid, "field 'merchantid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.merchant_main_user_manager, "field 'merchantMainUserManager' and method 'btnClick'");
        target.merchantMainUserManager = Utils.castView(view, R.id.merchant_main_user_manager, "field 'merchantMainUserManager'", LinearLayout.class);
        userManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_main_client_change, "field 'merchantMainClientChange' and method 'btnClick'");
        target.merchantMainClientChange = Utils.castView(view, R.id.merchant_main_client_change, "field 'merchantMainClientChange'", LinearLayout.class);
        clientChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.merchant_main_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.merchant_main_navigation_view, "field 'mNavigationView'", NavigationView.class);
    }

    @Override
    public void unbind() {
        MerchantActivity target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind fails here
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.merchantMainHeadImage = null;
        target.merchantname = null;
        target.container = null;
        target.merchantid = null;
        target.merchantMainUserManager = null;
        target.merchantMainClientChange = null;
        target.mDrawerLayout = null;
        target.mNavigationView = null;

        // The click sources are still reachable through these private fields after the target's
        // fields were cleared, so listeners can be removed here.
        headImageView.setOnClickListener(null);
        headImageView = null;
        userManagerView.setOnClickListener(null);
        userManagerView = null;
        clientChangeView.setOnClickListener(null);
        clientChangeView = null;
    }

    /**
     * Click sources held only for unbind; all three are null once unbind has finished.
     */
    private View headImageView;
    private View userManagerView;
    private View clientChangeView;
}
