package com.lanlatro.epark.loginoff.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the logoff calls (getCancelDisplay, checkIsContinue, cancelMebInfo). It is passed
 * between the logoff screens as an intent extra.
 */
public class LogoffInfo extends ResBase {

    /** Logoff conditions shown on the entry screen. */
    public String logofftips;
    /** Notice text shown on the entry screen. */
    public String cancelcopywriting;
    /** Whether the logoff form must be confirmed with an SMS code. */
    public boolean checksms;
    /** HTML tips shown on the logoff form. */
    public String tips;
    /** Whether the logoff is approved without a confirm dialog. */
    public boolean isApprove;
    /** Text shown on the result screen after the logoff. */
    public String approveMessage;
    /** The reasons that block the logoff; null or empty when it may go on. */
    public List<ErrorBean> messageArr;

    /**
     * True when the server names reasons that block the logoff.
     */
    public boolean isError() {
        return messageArr != null && !messageArr.isEmpty();
    }

    /**
     * One reason that blocks the logoff. type tells which screen clears it ("0": none).
     */
    public static class ErrorBean implements Serializable {
        public String type;
        public String showStr;

        public String getType() {
            return type;
        }

        public String getShowStr() {
            return showStr;
        }
    }
}
