/*
 * Lists three modes, LISTEN, WHISPER and JOIN, each read and written by Gson under its own
 * uppercase name.
 */
package com.valrivio.fuzeapp.domain.model.callmonitor

import com.google.gson.annotations.SerializedName

enum class LWJType {
    @SerializedName("LISTEN")
    LISTEN,

    @SerializedName("WHISPER")
    WHISPER,

    @SerializedName("JOIN")
    JOIN
}
