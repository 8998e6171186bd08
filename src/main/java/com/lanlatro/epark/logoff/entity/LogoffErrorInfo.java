package com.lanlatro.epark.logoff.entity;

import java.io.Serializable;

/**
 * One reason that blocks the logoff. type tells which screen clears it ("0": none).
 */
public class LogoffErrorInfo implements Serializable {
    public String type;
    public String reason;
}
