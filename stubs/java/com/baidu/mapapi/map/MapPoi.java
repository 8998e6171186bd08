/* Stand-in for the Baidu map SDK's MapPoi: a place label on the base map. The stand-in map has no labels to tap. */
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
