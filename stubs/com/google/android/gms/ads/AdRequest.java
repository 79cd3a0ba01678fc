package com.google.android.gms.ads;

/** Stand-in for the ad service's ad request; no ad network here. */
public class AdRequest {

    /** The error code of a load that could not reach the network. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
