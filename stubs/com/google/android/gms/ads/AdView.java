package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view; no ad network here, so a banner loads as the
 * interstitial stand-in does: the load fails as it would offline, and the listener hears of it
 * on the main thread after the load call.
 */
public class AdView extends View {

    private final g loader;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loader = new g(context);
    }

    /** Loads a banner. */
    public void a(c_2 request) {
        loader.a(request);
    }

    public void setAdListener(a_2 listener) {
        loader.a(listener);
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
