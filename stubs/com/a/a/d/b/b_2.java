package com.a.a.d.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Stand-in for the image loader's disk cache strategy under its short name: Glide 3.7.0's DiskCacheStrategy. */
public enum b_2 {
    ALL(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    b_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
