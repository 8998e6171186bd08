package com.lanlatro.epark.main.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * Model of the main screen. MainPresenter makes its requests through the shared PubModel.
 */
public class MainModel extends BaseModel {
}
