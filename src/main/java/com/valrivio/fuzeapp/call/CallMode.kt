package com.valrivio.fuzeapp.call

import java.util.concurrent.TimeUnit

/**
 * Keeps track of wether or not `call mode` is on and if it is for how long of if no invite was sent
 *
 * @property callModeOn wether call mode is on or not
 * @property timestampMillis when the call mode was activated
 */
class CallMode @JvmOverloads constructor(private val callModeOn: Boolean, private val timestampMillis: Long = 0L) {

    /**
     * Waits for a SIP invite for up to 8 seconds after call mode was activated
     */
    fun shouldWaitForSipInvite(): Boolean {
        // True only while call mode is on and fewer than 8000 ms have passed, e.g. activated at
        // 1000 ms, true until 8999 ms.
        return callModeOn && System.currentTimeMillis() - timestampMillis < TimeUnit.SECONDS.toMillis(8L)
    }

    fun getTimestamp(): Long {
        return timestampMillis
    }

    fun isCallModeOn(): Boolean {
        return callModeOn
    }
}
