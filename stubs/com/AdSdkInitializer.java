/*
 * initialize has an empty body and ignores its context.
 */
package com;

import android.content.Context;

/**
 * Stand-in for the ad SDK's start: the ads here are stand-ins too, so there is nothing to start.
 */
public class AdSdkInitializer {
    public static void initialize(Context context) {
    }
}
