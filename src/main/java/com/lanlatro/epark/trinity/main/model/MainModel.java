package com.lanlatro.epark.trinity.main.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * The presenter's own requests go through PubModel; this model only carries the api service.
 */
public class MainModel extends BaseModel {
}
