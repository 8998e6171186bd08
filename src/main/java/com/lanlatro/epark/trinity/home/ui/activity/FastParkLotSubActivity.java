package com.lanlatro.epark.trinity.home.ui.activity;

import com.lanlatro.epark.trinity.home.presenter.FastParkLotPresenter;

/**
 * The parking-lot page that FastParkLotActivity.to() opens.
 */
public class FastParkLotSubActivity extends FastParkLotActivity<FastParkLotPresenter> {
}
