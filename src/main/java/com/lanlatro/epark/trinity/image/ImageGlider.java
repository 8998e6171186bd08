/*
 * Ties the request to one ImageView so into() needs no argument, with Glide's context taken from
 * that view's application context.
 */
package com.lanlatro.epark.trinity.image;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

public class ImageGlider<ModelType> extends BasicGlider<ImageGlider<ModelType>, ModelType> {

    private ImageView view;

    ImageGlider(ImageView view, ModelType model) {
        super(view.getContext().getApplicationContext(), model);
        this.view = view;
    }

    public Target<GlideDrawable> into() {
        return super.into(view);
    }

}
