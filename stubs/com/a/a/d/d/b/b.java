package com.a.a.d.d.b;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/** Stand-in for the image loader's loaded drawable under its short name: carries the one Glide 3.7.0 loaded. */
public class b {

    public final GlideDrawable drawable;

    public b(GlideDrawable drawable) {
        this.drawable = drawable;
    }
}
