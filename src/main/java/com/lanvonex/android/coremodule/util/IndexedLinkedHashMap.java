/*
 * Adds position-based lookups over the map's values in insertion order. Only the implicit no-arg
 * constructor exists, so the order is never access order. Each lookup scans from the start.
 */
package com.lanvonex.android.coremodule.util;

import java.util.LinkedHashMap;

public class IndexedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    public int indexOfValue(V value) {
        int index = 0;
        for (V v : values()) {
            // Null matches null, and the first equal value wins. For example, values a, b, a give
            // index 0 for a.
            if ((value == null && v == null) || ((v != null && v.equals(value)))) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public V valueAt(int index) {
        int i = 0;
        for (V v : values()) {
            if (index == i++) {
                return v;
            }
        }
        // An out-of-range index returns null, the same result as a stored null.
        return null;
    }
}
