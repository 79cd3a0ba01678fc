package com.a.a.h.a;

import com.bumptech.glide.request.animation.GlideAnimation;

/** Stand-in for the image loader's animation under its short name: carries Glide 3.7.0's GlideAnimation. */
public class c<R> {

    public final GlideAnimation<? super R> animation;

    public c(GlideAnimation<? super R> animation) {
        this.animation = animation;
    }
}
