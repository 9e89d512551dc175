/*
 * Holds one frame's raw bytes together with its width, height and rotation.
 */
package com.valrivio.fuzemeeting.media

internal data class ScreenCaptureFrame(
        var data: ByteArray,
        var width: Int,
        var height: Int,
        var rotation: Int
)
