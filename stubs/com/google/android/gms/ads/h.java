package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.b;

/** Stand-in for the ad service's entry point: gives the rewarded video ad. */
public class h {

    public static b a(Context context) {
        return new b();
    }
}
