/*
 * Edit text that lets keyboards commit PNG and GIF content and hands both that content and pre-IME
 * key events to an optional ImeListener. onCreateInputConnection advertises the MIME types in the
 * EditorInfo and wraps the base connection so that commits reach the callback. onKeyPreIme
 * forwards keys before the keyboard handles them.
 */
package com.valrivio.fuzeapp.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

import com.valrivio.fuzeapp.util.SdkUtils

class FuzeEditTextImeChange(context: Context, attrs: AttributeSet?) : FuzeEditText(context, attrs) {
    var imeListener: ImeListener? = null

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        // Without a base connection there is nothing to wrap, so no content callback is installed.
        val ic = super.onCreateInputConnection(editorInfo) ?: return null
        val mimeTypes = arrayOf("image/png", "image/gif")
        EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
        // Returning false rejects the commit; true accepts it whether or not a listener is set.
        val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfoCompat, flags, opts ->
            val supported = true
            // the committed content may need a read permission request before it can be used
            val lacksPermission = flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0
            // Despite its name, lacksPermission is true when the keyboard set the grant-read flag;
            // only then, and only when the SDK check passes, is the permission requested.
            if (SdkUtils.hasNougatPlus() && lacksPermission) {
                try {
                    inputContentInfoCompat.requestPermission()
                } catch (e: Exception) {
                    // If the permission request throws, the content is rejected and the listener
                    // is never called.
                    return@OnCommitContentListener false
                }
            }
            imeListener?.let {
                val link = inputContentInfoCompat.contentUri
                it.onIMEInputContent(link)
            }
            supported
        }
        return InputConnectionCompat.createWrapper(ic, editorInfo, callback)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // With no listener this returns false, leaving the key to normal handling.
        return imeListener?.onKeyIme(keyCode, event) ?: false
    }

    interface ImeListener {
        fun onIMEInputContent(uri : Uri)
        fun onKeyIme(keyCode: Int, event: KeyEvent): Boolean
    }
}
