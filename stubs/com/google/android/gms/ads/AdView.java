package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view; no ad network here, so every load fails as it
 * would offline, and the banner listener hears of it on the main thread after the load call.
 */
public class AdView extends View {

    private a_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner. */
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

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Resume: no ad is running. */
    public void a() {
    }

    /** Pause: no ad is running. */
    public void b() {
    }

    /** Destroy: no ad is running. */
    public void c() {
    }
}
