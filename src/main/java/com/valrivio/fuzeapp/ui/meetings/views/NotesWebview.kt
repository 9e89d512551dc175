package com.valrivio.fuzeapp.ui.meetings.views

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.valrivio.fuzeapp.data.preference.LabFlags
import com.valrivio.fuzemeeting.applayer.model.NoteItem
import com.valrivio.fuzemeeting.dispatch.EventSink
import com.valrivio.fuzemeeting.jni.meetings.CNoteItemEvent

class NotesWebview @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FuzeWebView(context, attrs) {
    private var noteItem: NoteItem? = null
    /**
     * Set once a URL has been loaded and never cleared here, so later PropertiesChanged events do
     * not reload the page.
     */
    private var urlLoaded: Boolean = false

    /**
     * Object that represents the JavaScript interface
     */
    inner class JavaScriptObject() {
        /**
         * Forward a JavaScript event to the main thread
         * @param event    JavaScript event type
         */
        @JavascriptInterface
        fun JavascriptInterfacePostEvent(event: String) {
            // JavascriptInterface methods run on a WebView background thread, so the command is
            // moved to the main looper before noteItem is touched.
            Handler(Looper.getMainLooper()).post { postCommand(event) }
        }

        /**
         * Handle a JavaScript event on the main thread
         * @param event    javascript to handle
         */
        private fun postCommand(event: String) {
            handleCommand(event)
        }

        /**
         * Handle the webview command
         * @param event    javascript to handle
         */
        private fun handleCommand(event: String) {
            // Commands that arrive before start() has set a note item are dropped.
            val item = noteItem ?: return

            item.handleWebViewCommand(event)
        }
    }

    private val eventSink: EventSink = object : EventSink() {
        override fun onEvent(handle: Long, eventType: Int, objId: Long, objectType: Int, param1: Long, param2: Any?) {
            when (CNoteItemEvent.EventType.swigToEnum(eventType.toLong())) {
                CNoteItemEvent.EventType.PropertiesChanged -> {
                    // Load the webview
                    noteItem?.run {
                        // Waits for a non-empty safeUrl; a null URL counts as empty.
                        if (!urlLoaded && (safeUrl ?: "").isNotEmpty()) {
                            loadUrl(buildUrl(this))
                            urlLoaded = true
                        }
                    }
                }
                CNoteItemEvent.EventType.JavaScriptCommandsCollectionChanged -> {
                    noteItem?.run {
                        // Every command in the collection is evaluated on each change, and the
                        // results are ignored.
                        javaScriptCommands.forEach { evaluateJavascript(it, null) }
                    }
                }
                else -> {
                }
            }
        }
    }

    init {
        // Add a JavaScript Bridge
        addJavascriptInterface(JavaScriptObject(), "injectedObject")

        // Debugging
        if (LabFlags.getInstance().isWebviewDebugEnabled) {
            // This flag applies to every WebView in the process, not only this one.
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(outAttrs)
        // `and` and `or` apply left to right, so the variation bits (0x0ff0) are cleared before
        // the web password variation (0x00e0) is set; class and flag bits are kept, e.g.
        // 0x00080001 becomes 0x000800e1.
        outAttrs.inputType = outAttrs.inputType and InputType.TYPE_MASK_VARIATION.inv() or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD // Replace the input variation bits
        return inputConnection
    }

    /**
     * Build the URL to load for the [NoteItem]
     * @param noteItem     note item to load
     * @return The URL as a string
     */
    private fun buildUrl(noteItem: NoteItem): String {
        // Any existing query string is kept and bridge=android is appended to it.
        val builtUri = Uri.parse(noteItem.safeUrl).buildUpon().apply {
            // Tell the page to use the Android JavaScript bridge
            appendQueryParameter("bridge", "android")
        }.build().toString()
        return builtUri
    }

    /**
     * Observe event from the [NoteItem]
     * @param noteItem note item to start observing
     * @param reload need to reload the [WebView]?
     */
    fun start(noteItem: NoteItem, reload: Boolean) {
        this.noteItem = noteItem
        // Subscribes before any load, so a PropertiesChanged event after a reload still finds
        // urlLoaded set.
        noteItem.subscribeForEvents(eventSink)

        if (reload) {
            loadUrl(buildUrl(noteItem))
            urlLoaded = true
        }
    }

    /**
     * The [WebView] is closing, free up resources
     */
    fun stop() {
        noteItem?.unsubscribeForEvents(eventSink)
    }
}
