/*
 * Extends AbstractList with only get and size, so iteration, contains, indexOf, equals and
 * hashCode all work through those two.
 */
package com.welteria.android.utils.collections;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * A read-only view of two lists, one after the other: the items of first, then those of second.
 * Nothing is copied, so later changes to either list show through; every mutator throws
 * UnsupportedOperationException.
 */
public class CompositeUnmodifiableList<E> extends AbstractList<E> implements RandomAccess {
    private final List<? extends E> first;
    private final List<? extends E> second;

    public CompositeUnmodifiableList(List<? extends E> first, List<? extends E> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public E get(int index) {
        int firstSize = first.size();
        // Checked against the combined size first, so a negative index never reaches first.
        if (index < 0 || index >= firstSize + second.size()) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size());
        }
        // Indexes past first shift into second: with first of size 2, index 3 reads second.get(1).
        return index < firstSize ? first.get(index) : second.get(index - firstSize);
    }

    @Override
    public int size() {
        return first.size() + second.size();
    }
}
