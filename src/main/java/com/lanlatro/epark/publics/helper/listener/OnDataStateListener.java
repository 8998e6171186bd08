/*
 * Data-state callbacks with empty bodies, so subclasses override only the states they need.
 */
package com.lanlatro.epark.publics.helper.listener;

public class OnDataStateListener {

    public void onComplete() {
    }

    public void onNoData() {
    }

    public void onError() {
    }

    public void onNoMore() {

    }

    public void onTimeOut(){

    }

    public void onRefresh() {

    }
}
