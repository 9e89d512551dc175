package com.valrivio.fuzeapp.domain.model.citadel.options;

import h9.c_2;

/**
 * Each constant's annotation value is lowercase, unlike its Java name.
 */
public enum InvitePolicy {
    @c_2("all")
    ALL,
    @c_2("none")
    NONE;
}
