package com.valrivio.fuzeapp.domain.model.escalation;

import h9.c_2;

/**
 * Annotated strings differ from constant names, e.g. REQUEST_CAPABILITIES uses
 * request_capabilities.
 */
public enum EventType {
    @c_2("capabilities")
    CAPABILITIES,
    @c_2("request_capabilities")
    REQUEST_CAPABILITIES,
    @c_2("capabilities_ack")
    CAPABILITIES_ACK,
    @c_2("smedia")
    SMEDIA
}
