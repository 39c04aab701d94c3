/*
 * A plain "AdChoices" label that ignores its ad and expandable flag, unlike the SDK's clickable
 * AdChoices icon.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the native ad SDK's AdChoices marker: a small label.
 */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
