/*
 * Static helpers called from activities: a connectivity check that gates network work, a store
 * intent built from the store prefix plus the running package name, and an interstitial ad that
 * loads and then shows itself. Nothing is kept between calls, and each showAd builds a new ad
 * object.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.teldevo.lovemeter.lovecalculator.R;

/**
 * Network, store and ad helpers.
 */
public class AppHelper {
    /**
     * The "more apps" feed: the feed stand-in in stubs/rides, served on this machine.
     */
    public static final String RIDES_URL = "http://127.0.0.1:8765/rides.json";

    /**
     * The package name is appended here by rateApp and by ShareUtils.shareApp, so both point to
     * the same store page.
     */
    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that case gives
        // false.
        return info != null && info.isConnected();
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + activity.getPackageName())));
    }

    /**
     * Loads an interstitial and shows it once loaded.
     */
    public static void showAd(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.g_Interstitial));
        // The ad is shown only from onAdLoaded, once its content has arrived. A failed load never
        // calls this, so nothing is shown.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
