/*
 * Builds small unmodifiable maps and sets from fixed argument lists or a varargs array. Each
 * builder gets an empty container from mapOfSize or setOfSize, sized to its argument count, fills
 * it with put or add, and returns a Collections.unmodifiable view of it. The builders share no
 * state, so they can be called in any order.
 */
package com.google.android.gms.common.util;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class zze {
    /**
     * A repeated key overwrites the earlier value, so the map can hold fewer than three entries:
     * zza("a", 1, "a", 2, "c", 3) yields {a=2, c=3}.
     */
    public static <K, V> Map<K, V> zza(K k, V v, K k2, V v2, K k3, V v3) {
        Map newMap = mapOfSize(3, false);
        newMap.put(k, v);
        newMap.put(k2, v2);
        newMap.put(k3, v3);
        return Collections.unmodifiableMap(newMap);
    }

    /**
     * Same fill-and-wrap as the three-pair form with capacity 6; repeated keys keep the last value
     * given.
     */
    public static <K, V> Map<K, V> zza(K k, V v, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5, K k6, V v6) {
        Map newMap = mapOfSize(6, false);
        newMap.put(k, v);
        newMap.put(k2, v2);
        newMap.put(k3, v3);
        newMap.put(k4, v4);
        newMap.put(k5, v5);
        newMap.put(k6, v6);
        return Collections.unmodifiableMap(newMap);
    }

    /**
     * Returns an unmodifiable set. Empty and one-element input use the shared Collections forms.
     * Duplicate elements collapse, and a null array throws at elements.length.
     */
    public static <T> Set<T> zzb(T... elements) {
        switch (elements.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(elements[0]);
            case 2: {
                Set newSet = setOfSize(2, false);
                newSet.add(elements[0]);
                newSet.add(elements[1]);
                return Collections.unmodifiableSet(newSet);
            }
            case 3:
                // Three elements go to zza(T, T, T), which does the same sized add-and-wrap.
                return zza(elements[0], elements[1], elements[2]);
            case 4: {
                Set newSet = setOfSize(4, false);
                newSet.add(elements[0]);
                newSet.add(elements[1]);
                newSet.add(elements[2]);
                newSet.add(elements[3]);
                return Collections.unmodifiableSet(newSet);
            }
            default:
                // Five or more elements: for example 300 elements get a HashSet(300, 1.0f), and 10
                // elements get an ArraySet(10).
                Set newSet = setOfSize(elements.length, false);
                Collections.addAll(newSet, elements);
                return Collections.unmodifiableSet(newSet);
        }
    }

    /**
     * A repeated element collapses, so zza("x", "x", "y") returns a two-element set.
     */
    public static <T> Set<T> zza(T t, T t2, T t3) {
        Set newSet = setOfSize(3, false);
        newSet.add(t);
        newSet.add(t2);
        newSet.add(t3);
        return Collections.unmodifiableSet(newSet);
    }

    private static <K, V> Map<K, V> mapOfSize(int size, boolean z) {
        // Up to 256 entries use ArrayMap. Above that, HashMap gets load factor 1.0, so filling it
        // with size entries never triggers a rehash.
        return size <= 256 ? new ArrayMap(size) : new HashMap(size, 1.0f);
    }

    /**
     * Same size cutoff as mapOfSize, applied to sets.
     */
    private static <T> Set<T> setOfSize(int size, boolean z) {
        return size <= 256 ? new ArraySet(size) : new HashSet(size, 1.0f);
    }
}
