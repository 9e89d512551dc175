/*
 * Process-wide static map from integer id to one payload. store replaces any payload already held
 * under that id, and takeOut removes and returns it, giving null when nothing is stored.
 */
package com.valrivio.fuzeapp.data.bus;

import java.util.concurrent.ConcurrentHashMap;

public class BusLocker {

    private static final ConcurrentHashMap<Integer, Object> storage = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null keys and values, so a null id or payload throws
     * NullPointerException.
     */
    public static void store(Integer id, Object payload) {
        storage.put(id, payload);
    }

    public static Object takeOut(Integer id) {
        return storage.remove(id);
    }
}
