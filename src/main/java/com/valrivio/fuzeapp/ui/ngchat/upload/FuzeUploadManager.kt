/*
 * Queues file uploads and sends them one at a time through UploadRequestChain, on a coroutine
 * scope backed by the IO dispatcher. upload prepares models off the lock, appends them to the
 * queue and starts processing if nothing is running. processQueue hands the queue head to the
 * chain and shows progress. The chain's callbacks remove the head and move on to the next file.
 * uploadQueue doubles as the lock guarding totalCount, failedCount and isUploading. When the queue
 * drains, the notification shows the failure count, or it is cancelled if nothing failed.
 */
package com.valrivio.fuzeapp.ui.ngchat.upload

import android.widget.Toast
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor
import com.valrivio.fuzeapp.controller.FuzeConversation
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.statusreporting.UploadingNotification
import com.valrivio.fuzeapp.ui.ngchat.util.NGFileUtils
import com.valrivio.fuzeapp.util.ContextUtils
import com.valrivio.fuzeapp.util.getMediaDuration
import com.valrivio.fuzeapp.util.isAudioMessage
import com.valrivio.fuzeapp.util.image.compressImage
import com.valrivio.fuzeapp.util.image.isImage
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FuzeUploadManager : CoroutineScope by CoroutineScope(Dispatchers.IO), UploadRequestChain.UploadRequestChainCallback {
    private val requestChain = UploadRequestChain(this)
    /**
     * The head is the file in flight and stays in the queue until a callback removes it.
     */
    private val uploadQueue: MutableList<UploadModel> = ArrayList()
    /**
     * Counts the files in the current run and is reset only when upload finds the queue empty.
     */
    private var totalCount: Int = 0
    private var failedCount: Int = 0
    private var notification: UploadingNotification? = null
    private var isUploading = false

    /**
     * Builds the path storage/conversationId/messageId and creates any missing directories.
     */
    private fun createMessageDir(conversationId: String, messageId: String): File {
        val messageDir = File("${NGFileUtils.getStoragePath()}${File.separator}$conversationId${File.separator}$messageId")
        if (!messageDir.exists())
            messageDir.mkdirs()
        return messageDir
    }


    /**
     * Every call runs inside synchronized(uploadQueue), either from upload or through
     * dequeueAndProcess.
     */
    private fun processQueue() {
        if (uploadQueue.isEmpty()) {
            if (failedCount > 0) {
                notification?.setComplete(failedCount)
            } else {
                UploadingNotification.cancel()
            }
            isUploading = false
            return
        }
        isUploading = true
        val uploadModel = uploadQueue[0]
        val file = uploadModel.file
        ActivityLifecycleMonitor.getInstance().setOnUploadingState(true)
        requestChain.upload(uploadModel)
        uploadModel.listener.onFileUploadStatus(uploadModel.fuzeConversation, true, "")
        // Gives the head's 1-based position in the run. For example, totalCount 5 with 3 queued
        // gives 3 of 5.
        val index = totalCount - uploadQueue.size + 1

        notification = UploadingNotification(file.name, totalCount, index)
        notification?.show()
    }

    private fun dequeueAndProcess() {
        if (uploadQueue.size > 0) {
            uploadQueue.removeAt(0)
            // Cleared here; processQueue sets it again if another file follows.
            ActivityLifecycleMonitor.getInstance().setOnUploadingState(false)
            processQueue()
        }
    }

    override fun onUploadComplete(conversationId: String, messageId: String) {
        synchronized(uploadQueue) {
            // Copies the file before dequeuing, because the head is still the file that finished.
            NGFileUtils.copyFile(uploadQueue[0].file, createMessageDir(conversationId, messageId).absolutePath, uploadQueue[0].file.name)
            dequeueAndProcess()
        }
    }

    override fun onUploadFailed(reason: String) {
        logger.error(logTag, "upload fails with: $reason")
        Toast.makeText(ContextUtils.get(), R.string.upload_fails, Toast.LENGTH_LONG).show()
        synchronized(uploadQueue) {
            // The failure is counted for the final notification, and the queue moves on to the
            // next file.
            failedCount++
            dequeueAndProcess()
        }
    }

    fun cancelAll() {
        // Only marks the notification as canceled; the queue and requestChain are left as they
        // are.
        if (isUploading || uploadQueue.isNotEmpty()) {
            notification?.setCanceled()
        }
    }

    fun upload(conversation: FuzeConversation?, fileList: List<File>, listener: FileSentListener, isMMS: Boolean, tempId: String?) {
        launch {
            // Compressing suspends, so the files are made ready before the queue is locked.
            val models = fileList.map {
                var file = it
                if (isMMS && isImage(it)) {
                    try {
                        file = compressImage(it)
                    } catch (e: IOException) {
                        // keep the original file if compression fails
                    }
                }
                // With no tempId given, each file gets its own UUID; a given tempId is shared by
                // every file in the call.
                val tempId = tempId ?: UUID.randomUUID().toString()
                val xmppId: String = UUID.randomUUID().toString()
                UploadModel(conversation, file, xmppId, file.getMediaDuration(), listener, tempId)
            }
            synchronized(uploadQueue) {
                // An empty queue starts a new run, so the counters are reset instead of added to.
                if (uploadQueue.size == 0) {
                    totalCount = fileList.size
                    failedCount = 0
                } else {
                    totalCount += fileList.size
                }
                uploadQueue.addAll(models)
            }

            // The first file decides the outcome: audio is tracked for analytics, and anything
            // else shows a toast on the main thread.
            if (!fileList[0].isAudioMessage())
                withContext(Dispatchers.Main) { Toast.makeText(ContextUtils.get(), R.string.upload_started, Toast.LENGTH_LONG).show() }
            else {
                MixPanelEventsHelper.trackAudioMessageSent(fileList[0], conversation)
            }
            synchronized(uploadQueue) {
                // Checked under the lock so that only one upload is in flight at a time.
                if (!isUploading) {
                    processQueue()
                }
            }
        }
    }

    companion object {
        private val logger = LogUtils.getInstance()
        private val logTag = LogUtils.makeLogTag(FuzeUploadManager::class.java.simpleName)

        private var instance: FuzeUploadManager? = null

        @JvmStatic
        fun getInstance(): FuzeUploadManager {
            if (instance == null) {
                instance = FuzeUploadManager()
            }

            return instance!!
        }
    }

    class UploadModel(val fuzeConversation: FuzeConversation?, val file: File, val xmppId: String, val duration: Int, val listener: FileSentListener, val tempId: String) {
        var mediaId: Int = 0
    }

    /**
     * processQueue calls this with started true and empty status text when a file starts
     * uploading.
     */
    interface FileSentListener {
        fun onFileUploadStatus(conversation: FuzeConversation?, started: Boolean, statusText: String)
    }
}
