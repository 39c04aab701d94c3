package com;

import android.support.v4.util.ArrayMap;

/**
 * Stand-in for the obfuscated small map: the support library's ArrayMap with a start capacity.
 */
public class SmallMap<K, V> extends ArrayMap<K, V> {
    public SmallMap(int capacity) {
        super(capacity);
    }
}
