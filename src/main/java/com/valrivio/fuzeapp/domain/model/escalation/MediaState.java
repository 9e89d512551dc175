package com.valrivio.fuzeapp.domain.model.escalation;

import h9.c_2;

/**
 * Annotated strings match the constant names exactly.
 */
public enum MediaState {
    @c_2("CALLING")
    CALLING,
    @c_2("INIT")
    INIT
}
