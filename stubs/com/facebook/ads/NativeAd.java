/*
 * A native ad whose load always succeeds and whose content is fixed placeholder text.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the native ad SDK's ad: no ad network is reached here, so loadAd() reports a
 * placeholder ad on the main thread.
 */
public class NativeAd implements Ad {
    private AdListener listener;

    /**
     * The context and placement ID are ignored.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports success when the main looper next runs and never calls onError, unlike the
     * SDK, which fetches over the network and can fail. The listener is read only when the posted
     * task runs, so it can be set up to that point.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
    }

    /** Drops the listener, so a load that is still pending reaches no destroyed screen. */
    public void destroy() {
        listener = null;
    }

    /**
     * Does nothing in this stub, unlike the SDK, which makes the given views open the ad when
     * clicked.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    /**
     * Every ad returns the same fixed strings, where the SDK returns each loaded ad's own text.
     */
    public String getAdTitle() {
        return "Sponsored";
    }

    public String getAdSocialContext() {
        return "Ad placeholder";
    }

    public String getAdBody() {
        return "No ad network is reached here.";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public Image getAdIcon() {
        return new Image();
    }

    /**
     * Leaves the ImageView untouched in this stub, whereas the SDK loads the image into it.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public static class Image {
    }
}
