/*
 * Click handler for the add-car dialog: it opens the plate-binding screen using the presenter's
 * context, then dismisses the presenter's add-car dialog.
 */
package com.lanlatro.epark.main.presenter;

import android.view.View;

import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;

class AddCarClickListener implements View.OnClickListener {

    final MainPresenter presenter;

    AddCarClickListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        BindPlatesActivity.to(presenter.mContext);
        presenter.dialogToAddCar.dismiss();
    }
}
