/*
 * Callback through which the voicemail player reports a file it failed to play.
 */
package com.valrivio.fuzeapp.ui.voicemail.mediaplayer;

import java.io.File;

public interface MediaPlayerListener {
    void onErrorFilePlay(File file);
}
