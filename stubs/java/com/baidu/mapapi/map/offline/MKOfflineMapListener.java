/* Stand-in for the Baidu map SDK's MKOfflineMapListener: told of offline map download progress. */
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
