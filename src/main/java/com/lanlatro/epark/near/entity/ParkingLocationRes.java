package com.lanlatro.epark.near.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 *  附近车场返回类
 */

public class ParkingLocationRes extends ResBaseList<ParkingLocation>{
}
