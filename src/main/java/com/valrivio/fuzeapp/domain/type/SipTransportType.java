/*
 * Lists SIP transports; the last constant, invalidCode, is lowercase, unlike the rest.
 */
package com.valrivio.fuzeapp.domain.type;

public enum SipTransportType {
    UDP, TCP, TLS, invalidCode
}
