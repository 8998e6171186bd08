/*
 * Click handler for the add-car dialog: it opens the plate-binding screen with the presenter's
 * context, then dismisses the presenter's dialog.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.view.View;

import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;

class AddCarDialogClickListener implements View.OnClickListener {
    /**
     * Reads the presenter's package-private context and dialog at click time.
     */
    final HomePresenter presenter;

    AddCarDialogClickListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        BindPlatesActivity.to(presenter.mContext);
        presenter.dialogToAddCar.dismiss();
    }
}
