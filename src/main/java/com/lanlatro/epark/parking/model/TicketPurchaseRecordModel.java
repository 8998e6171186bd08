/*
 * Model with no members of its own; everything comes from BaseModel.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.publics.base.BaseModel;

public class TicketPurchaseRecordModel extends BaseModel {

}
