/*
 * Compresses images below a byte limit for upload and checks by MIME type whether a file is an
 * image. compressImage runs on the IO dispatcher and feeds its own output back in until it fits.
 */
@file:JvmName("ImageUploadUtils")

package com.valrivio.fuzeapp.util.image

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap

import com.valrivio.fuzeapp.base.FuzeApplication

import id.zelory.compressor.Compressor

import java.io.File
import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val MMS_IMAGE_SIZE_LIMIT = 2_000_000L

@JvmOverloads
@Throws(IOException::class)
suspend fun compressImage(file: File, maxSizeBytes: Long = MMS_IMAGE_SIZE_LIMIT): File {
    return withContext(Dispatchers.IO) {
        val compressedImage =
            Compressor.compress(FuzeApplication.getContext(), file)
        // Example: a 2,400,000-byte result exceeds the default 2,000,000 limit and is compressed
        // again, while a 1,900,000-byte result is returned.
        if (compressedImage.length() > maxSizeBytes) {
            compressImage(compressedImage, maxSizeBytes)
        } else {
            compressedImage
        }
    }
}

fun isImage(file: File): Boolean {
    val uri = Uri.fromFile(file)
    val mimeType: String? = if (uri.scheme != null && uri.scheme == ContentResolver.SCHEME_CONTENT) {
        FuzeApplication.getContext().contentResolver.getType(uri)
    } else {
        val fileExtension =
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        // Lowercasing with Locale.ROOT makes "JPG" look up as "jpg" whatever the device locale.
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(
            Locale.ROOT))
    }
    // Substring match, so any type containing "image", such as "image/png", counts; a null type
    // counts as not an image.
    return mimeType != null && mimeType.contains("image")
}
