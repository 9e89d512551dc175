/*
 * A bounded, thread-safe recency list of non-empty strings that drops the oldest entry first.
 */
package com.valrivio.fuzeapp.data.util;

import android.text.TextUtils;

import java.util.LinkedList;

public class PresenceFIFOCache {

    private LinkedList<String> items;
    private int capacity;


    public PresenceFIFOCache(int capacity) {
        this.capacity = capacity;
        items = new LinkedList<>();

    }


    public final synchronized void addItem(String item) {
        if (TextUtils.isEmpty(item)) {
            return; // to prevent item is empty
        }

        // Eviction happens before the duplicate check. With capacity 2 holding [a, b], adding b
        // drops a, then moves b, leaving [b].
        if (items.size() >= capacity)
            items.removeFirst();

        if ( items.contains(item)) {
            items.remove(item);
        }
        items.addLast(item);
    }

    public final synchronized void clear() {
        items.clear();
    }

    public final synchronized boolean contains(String item) {
        return items.contains(item);
    }


}
