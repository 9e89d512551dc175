/*
 * Direction of a call log entry: incoming or outgoing.
 */
package com.valrivio.fuzeapp.domain.model.citadel.calllog;

public enum CallType {
    incoming,
    outgoing;
}
