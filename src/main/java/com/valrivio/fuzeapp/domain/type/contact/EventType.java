/*
 * Four lowercase and camel-case contact event kinds; name() returns each verbatim.
 */
package com.valrivio.fuzeapp.domain.type.contact;

public enum EventType {
    birthday, anniversary,
    foundedYear, other
}
