/*
 * Maps a ConnectionMode to the ConnectionBehavior that implements it. Only WITH_PUSH_DISABLED
 * selects the no-push behavior; every other mode, WITH_PUSH_ENABLED included, takes the default
 * push behavior.
 */
package com.valrivio.fuzeapp.communication.connection;

import com.valrivio.fuzeapp.communication.interfaces.ConnectionBehavior;

public final class ConnectionBehaviorFactory {
    private ConnectionBehaviorFactory() {
    }

    public static ConnectionBehavior createConnectionBehavior(ConnectionMode connectionMode) {
        ConnectionBehavior connectionBehavior;
        // A null mode throws NullPointerException here, because switching on an enum dereferences
        // it.
        switch (connectionMode) {
            case WITH_PUSH_DISABLED:
                connectionBehavior = new ConnectionBehaviorWithoutPush();
                break;

            default:
                connectionBehavior = new ConnectionBehaviorWithPush();
                break;
        }
        return connectionBehavior;
    }
}
