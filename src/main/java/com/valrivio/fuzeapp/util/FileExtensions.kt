/*
 * Reads a media file's duration in whole seconds through MediaMetadataRetriever, returning 0 for a
 * missing file, missing metadata or any error. It also recognises audio messages by their filename
 * prefix.
 */
package com.valrivio.fuzeapp.util

import android.media.MediaMetadataRetriever
import java.io.File

fun File.getMediaDuration(): Int {
    return if (exists()) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(absolutePath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
            retriever.release()
            // The metadata is in milliseconds, and integer division truncates, so 2999 gives 2.
            duration / 1000 // seconds
        } catch (e: Exception) {
            // Release is wrapped so that a failing release cannot replace the 0 result.
            runCatching { retriever.release() }
            0
        }
    } else {
        0
    }
}

fun File.isAudioMessage(): Boolean {
    return name.startsWith("fuzeaudiomessage_")
}
