/* Stand-in for the Baidu map SDK's BitmapDescriptor: the picture a marker or the location layer is drawn with. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
