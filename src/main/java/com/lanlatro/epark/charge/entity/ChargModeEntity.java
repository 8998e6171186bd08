/*
 * Response carrying the charging mode parameter list in the public field param.
 */
package com.lanlatro.epark.charge.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

public class ChargModeEntity extends ResBase{
    public List<ChargeBerthParam> param;
}
