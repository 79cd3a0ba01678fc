package com.a.a;

import com.bumptech.glide.Priority;

/** Stand-in for the image loader's load priority under its short name: Glide 3.7.0's Priority. */
public enum i_2 {
    HIGH(Priority.HIGH);

    final Priority priority;

    i_2(Priority priority) {
        this.priority = priority;
    }
}
