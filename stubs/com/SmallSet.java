package com;

import android.support.v4.util.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Stand-in for the obfuscated small set: the support library's ArraySet (final there) with a
 * start capacity.
 */
public class SmallSet<E> extends AbstractSet<E> {
    private final ArraySet<E> set;

    public SmallSet(int capacity) {
        set = new ArraySet<>(capacity);
    }

    @Override
    public boolean add(E element) {
        return set.add(element);
    }

    @Override
    public boolean contains(Object element) {
        return set.contains(element);
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
