package com.synedex.ecarnetwork.interfaces.view;

/**
 * A view that shows a loading indicator while a request runs.
 */
public interface ILoading {
    void showLoading();

    void dismissLoading();
}
