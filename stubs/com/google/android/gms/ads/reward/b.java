package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.c_2;

/**
 * Stand-in for the ad service's rewarded video ad; no ad network here, so every load fails as it
 * would offline, the listener hearing a network error on the main thread, and nothing is shown.
 */
public class b {

    /** The error code of a load that could not reach the network. */
    public static final int NETWORK_ERROR = 2;

    private c listener;

    public void a(c listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(NETWORK_ERROR);
                }
            }
        });
    }

    /** Whether a video is loaded: never, here. */
    public boolean a() {
        return false;
    }

    /** Shows a loaded video: none is. */
    public void b() {
    }

    /** Pause: no video is running. */
    public void a(Context context) {
    }

    /** Resume: no video is running. */
    public void b(Context context) {
    }

    /** Destroy: no video is running. */
    public void c(Context context) {
    }
}
