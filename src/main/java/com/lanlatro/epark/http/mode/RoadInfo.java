/*
 * One road section with its vacant berth count kept as a string.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 路段及空余泊位数
 */
public class RoadInfo implements Serializable {
    public String SectionName;
    public String BerthVacant;
}
