/*
 * Selects push-enabled or push-disabled behavior in ConnectionBehaviorFactory.
 */
package com.valrivio.fuzeapp.communication.connection;

public enum ConnectionMode {
    WITH_PUSH_ENABLED,
    WITH_PUSH_DISABLED
}
