package com.a.a.h.b;

import android.graphics.drawable.Drawable;

import com.a.a.h.a.c;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Stand-in for the image loader's simple target under its short name: a Glide 3.7.0
 * SimpleTarget whose a(...) gets the decoded picture.
 */
public abstract class g<Z> extends SimpleTarget<Z> {

    public g() {
    }

    /** Integer.MIN_VALUE for both asks for the picture's own size. */
    public g(int width, int height) {
        super(width, height);
    }

    public abstract void a(Z resource, c<? super Z> animation);

    /** The picture could not be loaded; does nothing unless overridden. */
    public void a(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        a(e, errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        a(resource, new c<Z>(animation));
    }
}
