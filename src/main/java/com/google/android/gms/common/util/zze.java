package com.google.android.gms.common.util;

import com.SmallMap;
import com.SmallSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class zze {
    /**
     * Builds an unmodifiable three-entry map. A repeated key keeps the later value, so the map can
     * end up with fewer than three entries.
     */
    public static <K, V> Map<K, V> zza(K k, V v, K k2, V v2, K k3, V v3) {
        Map newMap = zzh(3, false);
        newMap.put(k, v);
        newMap.put(k2, v2);
        newMap.put(k3, v3);
        return Collections.unmodifiableMap(newMap);
    }

    /**
     * Same as the three-pair form but with six pairs. Later duplicate keys overwrite earlier ones.
     */
    public static <K, V> Map<K, V> zza(K k, V v, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5, K k6, V v6) {
        Map newMap = zzh(6, false);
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
     * Duplicate elements collapse, and a null array throws at tArr.length.
     */
    public static <T> Set<T> zzb(T... tArr) {
        switch (tArr.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(tArr[0]);
            case 2: {
                Set newSet = zzg(2, false);
                newSet.add(tArr[0]);
                newSet.add(tArr[1]);
                return Collections.unmodifiableSet(newSet);
            }
            case 3:
                return zza(tArr[0], tArr[1], tArr[2]);
            case 4: {
                Set newSet = zzg(4, false);
                newSet.add(tArr[0]);
                newSet.add(tArr[1]);
                newSet.add(tArr[2]);
                newSet.add(tArr[3]);
                return Collections.unmodifiableSet(newSet);
            }
            default:
                Set newSet = zzg(tArr.length, false);
                Collections.addAll(newSet, tArr);
                return Collections.unmodifiableSet(newSet);
        }
    }

    public static <T> Set<T> zza(T t, T t2, T t3) {
        Set newSet = zzg(3, false);
        newSet.add(t);
        newSet.add(t2);
        newSet.add(t3);
        return Collections.unmodifiableSet(newSet);
    }

    private static <K, V> Map<K, V> zzh(int i, boolean z) {
        // Up to 256 entries use SmallMap. Above that, HashMap gets load factor 1.0, so filling it
        // with i entries never triggers a rehash.
        return i <= 256 ? new SmallMap(i) : new HashMap(i, 1.0f);
    }

    /**
     * Same size cutoff as zzh, applied to sets.
     */
    private static <T> Set<T> zzg(int i, boolean z) {
        return i <= 256 ? new SmallSet(i) : new HashSet(i, 1.0f);
    }
}
