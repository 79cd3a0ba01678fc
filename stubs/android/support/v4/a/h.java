package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under its short name, handing on to the
 * framework's android.app.Fragment: the framework's lifecycle calls reach the short-named
 * methods that the app overrides, and their super calls reach the framework's own.
 */
public class h extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Builds the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        l();
    }

    public void l() {
        super.onResume();
    }

    @Override
    public void onPause() {
        m();
    }

    public void m() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        p();
    }

    public void p() {
        super.onDestroy();
    }

    /** The host as a Context. */
    public Context e() {
        return getActivity();
    }

    /** The host Activity. */
    public Activity d() {
        return getActivity();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
