/*
 * Selected plate: the new-energy flag is a string, not a boolean.
 */
package com.lanlatro.epark.http.mode;

/**
 * 选中的车牌：车牌号与是否新能源车
 */
public class PlateNumberSelectInfo {
    public String plateNumber;
    public String ifnewenergycar;
}
