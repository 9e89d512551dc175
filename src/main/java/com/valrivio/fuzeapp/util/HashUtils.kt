/*
 * Returns the MD5 digest of a string as lowercase hex, two digits per byte, giving 32 characters.
 */
package com.valrivio.fuzeapp.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtils {

    @Throws(NoSuchAlgorithmException::class)
    fun stringToMD5(string: String): String {
        val digest = MessageDigest.getInstance("MD5")

        // Kotlin's toByteArray encodes the string as UTF-8 by default.
        digest.update(string.toByteArray())

        val messageDigest = digest.digest()

        // Create Hex String
        val hexString = StringBuilder()
        for (aMessageDigest in messageDigest)
            // Negative bytes format as their unsigned value, e.g. -1 becomes ff, and the zero
            // padding turns 10 into 0a.
            hexString.append(String.format("%02x", aMessageDigest))
        return hexString.toString()
    }
}
