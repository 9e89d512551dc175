/*
 * Holds the app's file helpers: copying streams into files, building time-based names, making temp
 * files, turning a document Uri into a local temp copy, reading raw JSON resources with Gson and
 * asset text, and copying a file into Downloads in the background. getFileFromDocumentUri chains
 * createTempFile and copyStreamToFile, and saveToDownloadFolder names its entry with
 * createFileNameBasedOnTime. The only state is the shared Gson instance and the logger. Both
 * resource readers close through closeQuietly, passing whether their read succeeded.
 */
package com.valrivio.fuzeapp.data.util

import android.content.Context
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.util.SdkUtils
import com.google.common.io.CharStreams
import com.google.common.io.Closeables
import com.google.gson.Gson

import androidx.documentfile.provider.DocumentFile

import androidx.core.content.FileProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Calendar

object FileUtils {

    private val logger = LogUtils.getInstance()
    private val logTag = LogUtils.makeLogTag(FileUtils::class.java)

    private val gson: Gson = Gson()

    // Closes the stream; IOExceptions are swallowed by Guava only when the work did not succeed
    private fun Closeable?.closeQuietly(success: Boolean) {
        try {
            // When success is true, Guava rethrows a close failure and the catch below logs it.
            // When success is false, Guava logs and swallows it itself.
            Closeables.close(this, !success)
        } catch (e: IOException) {
            logger.warn(logTag, "Error input not closeable, reason: ${e.message}")
        }
    }

    /**
     * Copy an [InputStream] to a [File]
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
        // Below Oreo, the stream is copied by hand with a 4 KiB buffer and use closes both
        // streams. The Files path needs API 26 and leaves the input stream for the caller to
        // close.
        if (!SdkUtils.hasOreo()) {
            inputStream.use { input ->
                val outputStream = FileOutputStream(outputFile)
                outputStream.use { output ->
                    val buffer = ByteArray(4 * 1024) // buffer size
                    while (true) {
                        val byteCount = input.read(buffer)
                        // read returns -1 at end of stream, which ends the loop.
                        if (byteCount < 0) break
                        output.write(buffer, 0, byteCount)
                    }
                    output.flush()
                }
            }
        } else {
            // REPLACE_EXISTING is needed because createTempFile has already created the target.
            // Without it, Files.copy would throw FileAlreadyExistsException.
            Files.copy(inputStream, outputFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }

    @JvmStatic
    fun createFileNameBasedOnTime(extenstion: String = ""): String {
        // Calendar months are zero-based, hence the +1. The extension is appended as given, so
        // callers must include the dot. The default empty string gives a name with no extension.
        val c: Calendar = Calendar.getInstance()
        // No zero padding, so 14:05:09 on the third day of the third month gives
        // "<year>-3-3-14h5m9s" plus the extension.
        return c.get(Calendar.YEAR).toString() + "-" +
                (c.get(Calendar.MONTH) + 1) + "-" +
                c.get(Calendar.DAY_OF_MONTH) + "-" +
                c.get(Calendar.HOUR_OF_DAY).toString() + "h" +
                c.get(Calendar.MINUTE) + "m" +
                c.get(Calendar.SECOND) + "s" +
                extenstion
    }

    @JvmStatic
    fun createTempFile(fileName: String): File {
        val tempDir = File(System.getProperty("java.io.tmpdir"))
        val file = File(tempDir, fileName)

        // Deleting a file with the same name first means the caller gets an empty file. If
        // createNewFile fails, the error is only printed and the File is still returned.
        if (file.exists()) {
            file.delete()
        }

        try {
            file.createNewFile()
        } catch (e: java.io.IOException) {
            e.printStackTrace()
        }

        return file
    }

    @JvmStatic
    fun getFileFromDocumentUri(uri: Uri): File? {
        // With no DocumentFile for the Uri, null is returned before any stream is opened.
        val documentFile = DocumentFile.fromSingleUri(FuzeApplication.getContext(), uri) ?: return null
        val documentInput =
            FuzeApplication.getContext().contentResolver.openInputStream(documentFile.uri)
        // Only the last path segment is kept, and empty, "." or ".." names are rejected, so the
        // copy lands directly in the temp directory. For example, "a/b/report.pdf" becomes
        // "report.pdf".
        val documentName = documentFile.name
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
        if (documentName != null) {
            val tempFile = createTempFile(documentName)
            // use closes the input after the copy. The !! assumes openInputStream returned a
            // stream.
            documentInput.use { copyStreamToFile(it!!, tempFile) }
            return tempFile
        }
        // Without a usable name, the stream is closed and no file is produced.
        documentInput?.close()
        return null
    }

    @JvmStatic
    fun <T : Any?> rawToGson(context: Context, resource: Int, myclass: Class<T>?): T? {
        var inputStreamReader: InputStreamReader? = null
        var success = false
        var result: T? = null
        try {
            inputStreamReader =
                InputStreamReader(
                    context.resources.openRawResource(resource),
                    Charset.defaultCharset()
                )
            // Any exception, such as a missing resource or malformed JSON, leaves result null, so
            // null means either "failed" or "JSON was null".
            result = gson.fromJson(inputStreamReader, myclass)
            success = true
        } catch (e: Exception) {
            logger.warn(logTag, "Error read raw resource, reason: ${e.message}")
        } finally {
            inputStreamReader.closeQuietly(success)
        }
        return result
    }

    @JvmStatic
    fun readFileFromAssets(context: Context, fileName: String): String {
        var reader: InputStreamReader? = null
        var success = false
        var result: String? = null

        try {
            reader = InputStreamReader(context.assets.open(fileName), Charset.defaultCharset())
            // The whole asset is read into memory. On an IOException the function returns "", so
            // callers cannot tell a missing asset from an empty one.
            result = CharStreams.toString(reader)
            success = true
        } catch (e: IOException) {
            logger.warn(logTag, "Error read asset, reason: ${e.message}")
        } finally {
            reader.closeQuietly(success)
        }
        return result.orEmpty()
    }

    @JvmStatic
    fun saveToDownloadFolder(file: File) {
        // The call returns at once and the copy runs later on the IO dispatcher. Callers get no
        // completion signal.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val resolver = FuzeApplication.getContext().contentResolver
                var uri: Uri? = null
                // From Android Q, a MediaStore Downloads row is inserted under a time-prefixed
                // display name. probeContentType may give null for an unknown type. A null insert
                // result skips the copy.
                if (SdkUtils.hasQ()) {
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Downloads.DISPLAY_NAME,
                        createFileNameBasedOnTime() + "_" + file.name)
                    contentValues.put(MediaStore.Downloads.MIME_TYPE,  java.nio.file.Files.probeContentType(file.toPath()))
                    contentValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    uri = resolver.insert(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        contentValues
                    );
                } else {
                    // Before Q, a FileProvider Uri is built for the same name in the public
                    // Downloads folder. The authority string must match the provider the app
                    // declares.
                    val directory: File =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val fileToSave: File = File(directory, file.name)
                    val providerUri: Uri = FileProvider.getUriForFile(
                        FuzeApplication.getContext(),"com.valrivio.fuzeapp.provider",
                      fileToSave
                    )
                    uri = providerUri

                }
                uri?.let { downloadUri ->
                    runCatching {
                        FileInputStream(file).use { fileInputStream ->
                            resolver.openOutputStream(downloadUri)?.use { outputStream ->
                                fileInputStream.copyTo(outputStream)
                            }
                        }
                    }
                }
            }

        }
    }
}
