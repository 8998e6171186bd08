package com.lanlatro.epark;

/**
 * The application of this build (the manifest names it): the base application plus the flag
 * "a newer version can be installed" that the update check sets and the about page reads.
 */
public class ParkSubApplication extends ParkApplication {

    /**
     * null until an update check has answered.
     */
    private Boolean iscanupdate;

    public static ParkSubApplication getInstance() {
        return (ParkSubApplication) ParkApplication.getInstance();
    }

    public Boolean getIscanupdate() {
        return iscanupdate;
    }

    public void setIscanupdate(boolean iscanupdate) {
        this.iscanupdate = iscanupdate;
    }
}
