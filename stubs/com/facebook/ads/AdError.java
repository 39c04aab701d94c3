package com.facebook.ads;

/**
 * Stand-in for the native ad SDK's error; the stand-in ads never fail.
 */
public class AdError {
}
