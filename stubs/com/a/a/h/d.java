package com.a.a.h;

import com.a.a.h.b.j;

/**
 * Stand-in for the image loader's request listener under its short name (Glide 3.7.0's
 * RequestListener). Returning false leaves the default handling: the picture is shown.
 */
public interface d<T, R> {

    /** The load failed. */
    boolean a(Exception e, T model, j<R> target, boolean isFirstResource);

    /** The picture is loaded. */
    boolean a(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
