/*
 * Shares one MainThreadBus, created when the class loads; the private constructor stops other
 * instances.
 */
package com.valrivio.fuzeapp.data.bus;

public final class BusProvider {

    private static final MainThreadBus instance = new MainThreadBus();

    private BusProvider() {

    }

    public static MainThreadBus getInstance() {
        return instance;
    }
}
