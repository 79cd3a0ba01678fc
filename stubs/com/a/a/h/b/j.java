package com.a.a.h.b;

import com.bumptech.glide.request.target.Target;

/** Stand-in for the image loader's target under its short name: carries the Glide 3.7.0 target of the load. */
public class j<R> {

    public final Target<?> target;

    public j(Target<?> target) {
        this.target = target;
    }
}
