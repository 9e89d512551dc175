/*
 * Invitation lifecycle states, spelled lowercase so parsed strings match constant names.
 */
package com.valrivio.fuzeapp.domain.model.invite.invite;

public enum Status {
    created,
    sent,
    cancelled,
    redeemed,
    expired
}
