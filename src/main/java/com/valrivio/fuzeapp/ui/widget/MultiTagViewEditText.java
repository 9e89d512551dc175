/*
 * An EditText that wraps its input connection so a KeyListener hears delete presses, including
 * backspaces on empty text, which an input method may deliver as deleteSurroundingText rather than
 * as a key event. deleteSurroundingText turns that case into a DEL down/up pair. sendKeyEvent
 * hands every DEL down to the listener through forwardKeyEvent and consumes it, while other events
 * go to the wrapped connection.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that intercepts backspaces so that a tagview can react to them when text is empty.
 */

public class MultiTagViewEditText extends AppCompatEditText {

    /**
     * When this is null, delete presses are dropped silently. It is set through setKeyListener.
     */
    private KeyListener keyListener;

    public MultiTagViewEditText(Context context) {
        super(context);
    }

    public MultiTagViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTagViewEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface KeyListener {
        void onKeyPressed(KeyEvent event);
    }

    private void notifyKeyPressed(KeyEvent keyEvent) {
        if (keyListener == null) {
            return;
        }
        keyListener.onKeyPressed(keyEvent);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing true makes the wrapper mutable, so its target connection can be replaced later.
        return new KeyInterceptingInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    private class KeyInterceptingInputConnection extends InputConnectionWrapper {

        public KeyInterceptingInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            //Make sure the tagView still knows when backspaces occur when there is no string left in the edittext.
            if (TextUtils.isEmpty(MultiTagViewEditText.this.getText().toString()) && beforeLength == 1
                    && afterLength == 0) {
                // When the text is empty and one character before the cursor is deleted, a
                // synthetic DEL down and then up go through this wrapper's sendKeyEvent. The down
                // reaches the listener and returns true, so the up is also sent on to the wrapped
                // connection.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // DEL down is consumed here and never reaches the wrapped connection, so on this path
            // the listener decides what a delete does. DEL up and all other keys pass through.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                forwardKeyEvent(MultiTagViewEditText.this, event);
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }


    static void forwardKeyEvent(MultiTagViewEditText multiTagViewEditText, KeyEvent event) {
        multiTagViewEditText.notifyKeyPressed(event);
    }
}
