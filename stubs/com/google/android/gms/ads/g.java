package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's interstitial; no ad network here, so every load fails as it
 * would offline, the listener hearing of it on the main thread, and nothing is ever shown.
 */
public class g {

    private a_2 listener;

    public g(Context context) {
    }

    /** The ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c();
                }
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never, here. */
    public boolean a() {
        return false;
    }

    /** Shows a loaded ad: none is. */
    public void b() {
    }
}
