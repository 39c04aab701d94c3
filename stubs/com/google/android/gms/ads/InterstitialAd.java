/*
 * Each completed loadAd allows one show. loaded is set only when the posted task runs on the main
 * looper, and show clears it before reporting the close.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the interstitial SDK's ad: no ad network is reached here. loadAd() makes it loaded
 * on the main thread; show() logs the showing and reports the ad closed at once.
 */
public class InterstitialAd {
    /**
     * A no-op default, so a load without setAdListener still works.
     */
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here, whereas the SDK requires an ad unit ID before loadAd and throws without one.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("InterstitialAd", "shown");
            listener.onAdClosed();
        }
    }
}
