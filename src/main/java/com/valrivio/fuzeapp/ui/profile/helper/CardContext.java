package com.valrivio.fuzeapp.ui.profile.helper;

/**
 * Enumerated context for a contextual Profile Card
 *
 */
public enum CardContext
{
    /**
     * Show details while call is ringing
     */
    RINGING,
    /**
     * Show details while call is in call
     */
    IN_CALL,
    /**
     * Show details general profile
     */
    PROFILE
}
