/*
 * Holds one key and one value fixed at construction; either may be null, and neither reference can
 * be replaced.
 */
package com.valrivio.fuzeapp.util;

/**
 * An immutable key-value pair.
 */
public final class PairEntry<K, V> {

    private final K key;
    private final V value;

    public PairEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
