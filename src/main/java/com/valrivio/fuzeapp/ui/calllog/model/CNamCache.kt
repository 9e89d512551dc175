package com.valrivio.fuzeapp.ui.calllog.model

import java.util.LinkedHashMap

/**
 * Simple CNAM cache for storing the CNAM result received for a number.
 */
object CNamCache {

    private val cache: MutableMap<String, String> = LinkedHashMap()

    fun cnamFor(phoneNumber: String): String? {
        return cache[phoneNumber]
    }

    fun put(phoneNumber: String?, name: String?) {
        // Blank numbers or names are dropped, so cnamFor returns null or a non-empty name.
        if (phoneNumber.isNullOrEmpty() || name.isNullOrEmpty()) return

        cache[phoneNumber] = name
    }
}
