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

    private final InterstitialAd loader;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loader = new InterstitialAd(context);
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    public void setAdListener(AdListener listener) {
        loader.setAdListener(listener);
    }

    /** Resume, pause and destroy: no ad is running. */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
