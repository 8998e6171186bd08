package com.lanlatro.epark.logoff.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * Reply of getLogOffParamInfo and checkLogOffCondition. It is passed between the logoff screens
 * as an intent extra.
 */
public class LogoffInfo extends ResBase {

    /** Logoff notes shown on the entry screen. */
    public String logofftips;
    /** HTML tips shown on the logoff form. */
    public String tips;
    /** The reasons that block the logoff; null or empty when it may go on. */
    public List<LogoffErrorInfo> data;

    /**
     * True when the server names reasons that block the logoff.
     */
    public boolean isError() {
        return data != null && !data.isEmpty();
    }
}
