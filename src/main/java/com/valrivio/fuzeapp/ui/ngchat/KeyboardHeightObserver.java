package com.valrivio.fuzeapp.ui.ngchat;

/**
 * Told by a {@link KeyboardHeightProvider} whenever the height of the soft keyboard changes.
 */
public interface KeyboardHeightObserver {

    /**
     * @param keyboardHeight the keyboard height in pixels, 0 when it is closed
     * @param orientation    the screen orientation, {@code Configuration.ORIENTATION_*}
     */
    void onKeyboardHeightChanged(int keyboardHeight, int orientation);
}
