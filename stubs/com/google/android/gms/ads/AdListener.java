/*
 * Both callbacks are no-ops meant to be overridden; InterstitialAd's default listener keeps them
 * that way.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the interstitial SDK's listener.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
