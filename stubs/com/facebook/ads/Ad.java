package com.facebook.ads;

/**
 * Stand-in for the native ad SDK's ad type (no ad network is reached here).
 */
public interface Ad {
}
