package com.valrivio.fuzeapp.domain.type;

/**
 * Used to represent whether the voice integration is enabled on a given device
 */
public enum DialerIntegration {
    /**
     * There are three states, so FOUR_DIGIT rules out replacing this with a boolean.
     */
    ENABLED, DISABLED, FOUR_DIGIT
}
