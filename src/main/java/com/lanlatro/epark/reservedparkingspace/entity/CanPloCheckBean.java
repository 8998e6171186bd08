/*
 * Response holding whitelist and blacklist flags, each 0 or 1.
 */
package com.lanlatro.epark.reservedparkingspace.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class CanPloCheckBean extends ResBase {

    public int iswhite;//：0非白名单用户，1白名单用户
    public int isblack;//：0非黑名单用户，1黑名单用户

}
