// Stand-in for WireGuard's ObservableSortedKeyedArrayList: a list kept sorted by its elements' keys, one element
// per key, read by key or by index. Nothing observes the list itself here.
package com.wireguard.android.databinding;

import java.util.ArrayList;
import java.util.List;

public class ObservableSortedKeyedArrayList<K extends Comparable<K>, E extends ObservableSortedKeyedArrayList.Keyed<K>> {

    public interface Keyed<K> {
        K getKey();
    }

    private final List<E> mElements = new ArrayList<>();

    /** Adds the element in key order, replacing an element with the same key. */
    public synchronized void add(E element) {
        int index = 0;
        while (index < mElements.size()) {
            int order = mElements.get(index).getKey().compareTo(element.getKey());
            if (order == 0) {
                mElements.set(index, element);
                return;
            }
            if (order > 0) break;
            index++;
        }
        mElements.add(index, element);
    }

    public synchronized E get(K key) {
        for (E element : mElements) {
            if (element.getKey().equals(key)) return element;
        }
        return null;
    }

    public synchronized int size() {
        return mElements.size();
    }

    public synchronized E remove(int index) {
        return mElements.remove(index);
    }
}
