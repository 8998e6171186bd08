/**
 * Stand-in for the maker's pull-to-refresh library (erefreshlib): the texts of a refresh header or footer.
 */
package com.szchmtech.erefreshlib.library;

public interface ILoadingLayout {

    /** Shown while pulling, before the pull is far enough. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once the pull is far enough to refresh on release. */
    void setReleaseLabel(CharSequence releaseLabel);
}
