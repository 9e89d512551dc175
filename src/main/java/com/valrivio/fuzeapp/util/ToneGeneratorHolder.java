/*
 * Lazily creates and caches two shared tone generators, one on the stream chosen by CallAudioMode
 * at volume 75 and one on the DTMF stream at volume 40, and releases each on request. Every method
 * synchronizes on the class, so the null check and assignment can't interleave between threads.
 * After a release the field is null, so the next get builds a fresh generator.
 */
package com.valrivio.fuzeapp.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.valrivio.fuzeapp.audio.CallAudioMode;
import com.valrivio.fuzeapp.data.util.LogUtils;

public final class ToneGeneratorHolder {

  private final static LogUtils log = LogUtils.getInstance();
  private final static String logTag = LogUtils.makeLogTag("ToneGeneratorHolder");
  private static ToneGenerator dialToneGenerator;
  private static ToneGenerator digitToneGenerator;

  public static synchronized ToneGenerator getDialToneGenerator() {
    if (dialToneGenerator == null) {
      CallAudioMode callAudioMode = new CallAudioMode();
      // The stream is read only at creation, so the cached generator keeps it until released.
      dialToneGenerator = new ToneGenerator(callAudioMode.getAudioStream(), 75);
    }
    return dialToneGenerator;
  }

  public static synchronized ToneGenerator getDigitToneGenerator() {
    if (digitToneGenerator == null) {
      digitToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 40);
    }
    return digitToneGenerator;
  }

  public static synchronized void releaseDialToneGenerator() {
    if (dialToneGenerator != null) {
      try {
        dialToneGenerator.stopTone();
        dialToneGenerator.release();
      } catch (final Exception e) {
        log.error(logTag, "Error in releasing ToneGenerator");
      } finally {
        // Clearing in finally means a throw from stopTone or release still lets the next getter
        // create a new generator.
        dialToneGenerator = null;
      }
    }
  }

  public static synchronized void releaseDigitToneGenerator() {
    if (digitToneGenerator != null) {
      try {
        digitToneGenerator.stopTone();
        digitToneGenerator.release();
      } catch (final Exception e) {
        log.error(logTag, "Error in releasing ToneGenerator");
      } finally {
        digitToneGenerator = null;
      }
    }
  }

}
