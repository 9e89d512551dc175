package com.valrivio.fuzeapp.domain.type;

/**
 * Used to specify what type of service will be used to start a call
 */
public enum CallUsing {
    /**
     * NONE is a fourth choice beside the three transport options, so switches must cover it.
     */
    VOIP_ONLY, CARRIER_ONLY, VOIP_OR_CARRIER, NONE
}
