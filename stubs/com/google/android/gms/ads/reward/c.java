package com.google.android.gms.ads.reward;

/** Stand-in for the ad service's rewarded video listener. */
public interface c {

    /** Loaded. */
    void a();

    /** Failed to load, with the error code. */
    void a(int errorCode);

    /** Opened. */
    void b();

    /** Started. */
    void c();

    /** Closed. */
    void d();

    /** Left the application. */
    void e();

    /** The user earned the reward. */
    void a(a_2 reward);
}
