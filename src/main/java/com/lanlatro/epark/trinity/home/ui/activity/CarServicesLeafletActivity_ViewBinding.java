/*
 * Binds CarServicesLeafletActivity's progress view, image and button, and wires the button's
 * clicks to the activity's onViewClick. The clickable view is kept in a field so unbind can remove
 * its listener as well as null the activity's fields.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CarServicesLeafletActivity_ViewBinding implements Unbinder {
    private CarServicesLeafletActivity target;

    private View buttonView;

    public CarServicesLeafletActivity_ViewBinding(CarServicesLeafletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarServicesLeafletActivity_ViewBinding(final CarServicesLeafletActivity target, View source) {
        this.target = target;

        View view;
        target.mProgress = Utils.findRequiredView(source, R.id.car_services_leaflet_progress, "field 'mProgress'");
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.car_services_leaflet_image, "field 'mImageView'", ImageView.class);
        // The button is looked up once and kept as a plain View for the listener, then cast to
        // TextView for the field; a wrong type throws here.
        target.mButton = Utils.castView(view = Utils.findRequiredView(source, R.id.car_services_leaflet_btn, "field 'mButton' and method 'onViewClick'"), R.id.car_services_leaflet_btn, "field 'mButton'", TextView.class);
        buttonView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap should open the web page only once.
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CarServicesLeafletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;
        target.mImageView = null;
        target.mButton = null;

        // Removing the listener drops the anonymous class's reference to the activity, which
        // clearing the fields alone would not do.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
