// Stand-in for the ad SDK (not served here): since no ad loads, no callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
