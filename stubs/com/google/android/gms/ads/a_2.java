package com.google.android.gms.ads;

/** Stand-in for the ad service's ad listener: a() an ad loaded, c() the load failed. */
public abstract class a_2 {

    public void a() {
    }

    public void c() {
    }
}
