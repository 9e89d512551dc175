/*
 * Turns drag-and-drop events on one view into listener callbacks. A drag shows the target view,
 * its end hides it, and an overlay inside the target toggles as the pointer moves. On drop, text
 * items go straight to the listener, while each URI item is copied into a temp file in the cache
 * directory by its own coroutine. Finished copies are collected on the main thread and counted
 * against the number of URI items. When the counts match, the listener gets the whole list and the
 * drag permissions are released.
 */
package com.valrivio.fuzeapp.ui.ngchat.delegate

import android.app.Activity
import android.graphics.Rect
import android.net.Uri
import android.view.DragAndDropPermissions
import android.view.DragEvent
import android.view.View
import android.webkit.MimeTypeMap
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DropTargetDelegate(activity: Activity,
                         triggeringView: View,
                         targetView: View?,
                         listener: OnFileDroppedListener) :
    View.OnDragListener {

  interface OnFileDroppedListener {
    fun onTextDropped(text: CharSequence)
    fun onFilesDropped(fileList: List<File>)
  }

  /**
   * Holding the activity weakly does not keep it from being collected; handleDrop and
   * loadDroppedUri then see null.
   */
  private val activityRef = WeakReference(activity)
  private val droppedFiles = ArrayList<File>()
  private val targetView: View?
  private val listener: OnFileDroppedListener
  private var permissions: DragAndDropPermissions? = null
  private var overlayView: View? = null
  /**
   * Number of URI items in the current drop, for example 2 for a drop of two images and one text
   * item.
   */
  private var expectedItemCount = 0

  companion object {
    private val logger = LogUtils.getInstance()
    private val logTag = LogUtils.makeLogTag(DropTargetDelegate::class.java)
  }

  init {
    this.targetView = targetView
    this.listener = listener
    overlayView = targetView?.findViewById(R.id.overlay_view)
    // Only the triggering view receives drag events; the target view is merely shown and hidden.
    triggeringView.setOnDragListener(this)
  }

  override fun onDrag(v: View?, ev: DragEvent?): Boolean {
    if (ev == null) {
      return false
    }

    when (ev.action) {
      DragEvent.ACTION_DROP -> {
        handleDrop(ev)
        return true
      }
      DragEvent.ACTION_DRAG_STARTED -> {
        targetView?.let { targetView -> targetView.show() }
        return true
      }
      DragEvent.ACTION_DRAG_ENDED -> {
        targetView?.let { targetView -> targetView.hide() }
        return true
      }
      DragEvent.ACTION_DRAG_LOCATION -> {
        // The overlay is only visible while the drag position lies within its bounds
        val position = Rect()
        // With no overlay the rect stays empty, so contains is false and the else branch runs as a
        // no-op.
        overlayView?.getDrawingRect(position)

        if (position.contains(ev.x.toInt(), ev.y.toInt())) {
          overlayView?.let { it.show() }
        } else {
          overlayView?.visibility = View.INVISIBLE
        }
        return true
      }
      DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_EXITED -> return true
    }
    // Any other action is reported as not handled.
    return false
  }

  private fun handleDrop(ev: DragEvent) {
    val activity = activityRef.get()
    // Kept until onFileLoaded sees every copy; null when the activity is gone.
    permissions = activity?.requestDragAndDropPermissions(ev)

    // Counted before any copy starts so that an early-finishing copy is compared against the full
    // total.
    expectedItemCount = (0 until ev.clipData.itemCount).count { ev.clipData.getItemAt(it).uri != null }
    // The listener receives this list itself, and the next drop clears it.
    droppedFiles.clear()

    for (i in 0 until ev.clipData.itemCount) {
      val item = ev.clipData.getItemAt(i)
      // Items with neither a URI nor non-empty text are skipped.
      if (item.uri == null && item.text.isNotEmpty()) {
        listener.onTextDropped(item.text)
      } else if (item.uri != null) {
        loadDroppedUri(item.uri)
      }
    }
  }

  private fun loadDroppedUri(uri: Uri): Job {
    // The outer coroutine resolves the type and opens the stream on Main, while the copy runs in a
    // child coroutine on IO.
    return GlobalScope.launch(Dispatchers.Main) {
      val activity = activityRef.get() ?: return@launch

      val contentType = activity.contentResolver?.getType(uri)
      val inputStream = try {
        activity.contentResolver?.openInputStream(uri)
      } catch (e: Exception) {
        logger.error(logTag, "Unable to get dropped file", e)
        null
      }
      val cacheDir = activity.cacheDir

      launch (Dispatchers.IO) {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)

        // A null extension makes createTempFile use its default ".tmp" suffix.
        val newFile = File.createTempFile(UUID.randomUUID().toString(), extension?.let { ".$it" }, cacheDir)
        val fileOutputStream = FileOutputStream(newFile)

        try {
          val buf = ByteArray(4096)
          do {
            // A null stream reads as -1, so the loop ends at once and an empty file is still
            // reported.
            val numRead = inputStream?.read(buf) ?: -1
            if (numRead > 0) fileOutputStream.write(buf, 0, numRead)
          } while (numRead != -1)

        } catch (e: Exception) {
          logger.error(logTag, "Unable to get dropped file", e)
        } finally {
          // Both streams are closed even after a read error, and the partial file is still passed
          // on.
          fileOutputStream.flush()
          fileOutputStream.close()
          inputStream?.close()
        }

        onFileLoaded(newFile)
      }
    }
  }

  // Notifies the listener once every dropped item has been copied
  suspend fun onFileLoaded(file: File) = withContext(Dispatchers.Main) {
    // Runs on Main, so adds from parallel IO copies are serialized with the size check.
    droppedFiles.add(file)

    // With two URI items, the first copy gives size 1 and no callback, and the second gives size
    // 2, which notifies the listener.
    if (droppedFiles.size == expectedItemCount) {
      listener.onFilesDropped(droppedFiles)
      releasePermissions()
    }
  }

  private fun releasePermissions() {
    permissions?.release()
  }
}
