package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * The presenter's requests go through PubModel; this model only carries the api service.
 */
public class ChargingModel extends BaseModel {
}
