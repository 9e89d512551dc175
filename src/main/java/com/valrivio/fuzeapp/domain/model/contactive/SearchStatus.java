package com.valrivio.fuzeapp.domain.model.contactive;

import h9.c_2;

/**
 * Renaming a constant leaves its paired string unchanged.
 */
public enum SearchStatus {
    @c_2("timedOut")
    TIMED_OUT,
    @c_2("completed")
    COMPLETED,
    @c_2("failed")
    FAILED
}
