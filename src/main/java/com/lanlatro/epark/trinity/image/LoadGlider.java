/*
 * A BasicGlider with no bound view; callers pass the target themselves.
 */
package com.lanlatro.epark.trinity.image;

import android.content.Context;

public class LoadGlider<ModelType> extends BasicGlider<LoadGlider<ModelType>, ModelType> {

    LoadGlider(Context context, ModelType mt) {
        super(context,mt);
    }

}
