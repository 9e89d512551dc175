/*
 * Keeps one shared MediaPlayer for voicemail playback and tracks a playing, paused or stopped
 * state beside it. startPlayer stops any earlier player, opens the file through a FileInputStream,
 * routes audio as voice communication and prepares it, but never calls start() itself. Pause,
 * resume, seek and stop then act on the same static player. Along the way they silence or resume
 * other music through AudioHandler, set or clear keep-screen-on on the Activity behind the given
 * Context, and post a MediaPlayerEvent carrying the current file name. Playback errors go to one
 * registered MediaPlayerListener.
 */
package com.valrivio.fuzeapp.ui.voicemail.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.WindowManager;

import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.MediaPlayerEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.SdkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class MediaPlayerManager {

    private final static LogUtils logger = LogUtils.getInstance();
    private final static String logTag = LogUtils.makeLogTag(MediaPlayerManager.class);

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MediaPlayerManager instance;
    /**
     * Null whenever nothing is loaded: startPlayer sets it, and stopPlayer or a failed start
     * releases and clears it.
     */
    private static MediaPlayer mediaPlayer;

    /**
     * Position in milliseconds, recorded by pausePlaying or seekPlayerTo and read by
     * restartPlayAt; resume resets it to 0.
     */
    private long pauseAtTime;
    /**
     * File last passed to startPlayer; its name goes into every MediaPlayerEvent, and it is what
     * errorListener reports.
     */
    private File currentFile;
    private MediaPlayerListener playerListener;
    /**
     * Kept apart from the MediaPlayer's own state. It reads PLAYING as soon as startPlayer
     * returns, even while an asynchronous prepare is still pending.
     */
    private State state = State.STOPPED;

    public enum State {
        PLAYING,
        PAUSED,
        STOPPED
    }

    private MediaPlayerManager() {}

    public static MediaPlayerManager getInstance() {
        if (null == instance) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    /**
     * Callers driving the returned player directly bypass the state field and the bus events.
     */
    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    /**
     * Reads the tracked state, whereas isPlaying asks the MediaPlayer itself.
     */
    public boolean isPaused() {
        return state == State.PAUSED;
    }

    /**
     * Any exception from the player, such as IllegalStateException from a released or unprepared
     * one, is swallowed and reported as not playing.
     */
    public boolean isPlaying() {
        boolean result = false;
        try {
            if (mediaPlayer != null) {
                result = mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            //Ignore
        }
        return result;
    }

    public long getPauseAtTime() {
        return pauseAtTime;
    }

    public void setPauseAtTime(long pauseAtTime) {
        this.pauseAtTime = pauseAtTime;
    }

    public State getState() {
        return state;
    }

    /**
     * Returning true tells MediaPlayer the error is handled, so it does not go on to call a
     * completion listener.
     */
    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            switch (what)
            {
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    logger.debug(logTag, "MEDIA_ERROR_UNKNOWN");
                    break;
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    logger.debug(logTag, "MEDIA_ERROR_SERVER_DIED");
                    break;
                case MediaPlayer.MEDIA_ERROR_IO:
                    logger.debug(logTag, "MEDIA_ERROR_IO");
                    break;
                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    logger.debug(logTag, "MEDIA_ERROR_MALFORMED");
                    break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    logger.debug(logTag, "MEDIA_ERROR_UNSUPPORTED");
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    logger.debug(logTag, "MEDIA_ERROR_TIMED_OUT");
                    break;
                case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    logger.debug(logTag, "MEDIA_INFO_BAD_INTERLEAVING");
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    logger.debug(logTag, "MEDIA_INFO_BUFFERING_END");
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    logger.debug(logTag, "MEDIA_INFO_VIDEO_RENDERING_START");
                    break;
                case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    logger.debug(logTag, "MEDIA_INFO_NOT_SEEKABLE");
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    logger.debug(logTag, "MEDIA_INFO_METADATA_UPDATE");
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    logger.debug(logTag, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                    break;
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    logger.debug(logTag, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                    break;
                default:
                    logger.debug(logTag, "MEDIA_ERROR_UNKNOWN");
                    break;
            }
            // Sent for every code, whichever label was logged above.
            notifyErrorFilePlay(currentFile);

            return true;
        }
    };

    /**
     * Holds a single listener: a later call replaces the earlier one, and null turns error reports
     * off.
     */
    public void onMediaPlayerListener(MediaPlayerListener listener) {
        this.playerListener = listener;
    }

    /**
     * The argument is never stored. State changes can only be followed through getState and the
     * posted MediaPlayerEvents.
     */
    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        // No-op.
    }

    /**
     * @see #startPlayer(Context, File, boolean, boolean, MediaPlayer.OnPreparedListener)
     */
    public boolean startPlayer(final Context context, final File file,
                               final boolean looping,
                               final MediaPlayer.OnPreparedListener preparedListener) {
        // Passes prepareSynchronously as false, so preparation runs through prepareAsync.
        return startPlayer(context, file, looping, false, preparedListener);
    }

    /**
     * Starts media playback.
     * @param context   [in] Context passed to {@link #stopPlayer(Context)} and {@link #resume(Context)}.
     * @param file      [in] The {@link File} to play.
     * @param looping   [in] Whether the content should be played repeatedly.
     * @param prepareSynchronously  [in] If true, {@link MediaPlayer#prepare()} is called, otherwise
     *                              {@link MediaPlayer#prepareAsync()}.
     * @param preparedListener  [in] Provides an additional listener to be notified when the preparing
     *                          of media content is finished and ready for playback.
     * @return  True if playback was started; false if it was only resumed or could not be started.
     */
    @SuppressWarnings("deprecation")
    public boolean startPlayer(final Context context, final File file,
                            final boolean looping, final boolean prepareSynchronously,
                            final MediaPlayer.OnPreparedListener preparedListener) {

        // The file is recorded once the previous player is stopped, so its stop event still carries
        // the previous file's name.
        boolean result = false;
        // While paused on this same file, the already-loaded player simply resumes and the file is
        // not opened again. The result stays false here.
        if (state == State.PAUSED && currentFile.equals(file)) {
            // resume continues from the player's current position, not from pauseAtTime.
            resume(context);
        } else if (stopPlayer(context)) {
            currentFile = file;
            FileInputStream inputStream = null;
            try {
                // The stream exists only to supply a descriptor. MediaPlayer lets the caller close
                // it once setDataSource returns, which the finally block relies on.
                inputStream = new FileInputStream(file);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(inputStream.getFD());

                // When SdkUtils.hasOreo() is true, AudioAttributes are used; otherwise the
                // deprecated stream type is, hence the SuppressWarnings. Either way playback goes
                // to the voice-call path.
                if (SdkUtils.hasOreo()) {
                    final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build();
                    mediaPlayer.setAudioAttributes(audioAttributes);
                } else {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                }
                mediaPlayer.setLooping(looping);
                // This is the only prepared callback. Sound begins only if this listener or a
                // later resume call starts the player.
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnErrorListener(errorListener);
                // prepare() blocks and throws IOException on failure, which the catch below
                // handles. prepareAsync returns at once, and its failures arrive later through
                // errorListener instead.
                if (prepareSynchronously) {
                    mediaPlayer.prepare();
                } else {
                    mediaPlayer.prepareAsync();
                }

                result = true;
                // Other music is silenced only once preparation has been set up without an
                // exception.
                AudioHandler.getInstance().stopNativeMusic();
            } catch (IllegalArgumentException | IOException | IllegalStateException e) {
                logger.error(logTag, "Error starting voicemail player from file ", e);
                notifyErrorFilePlay(file);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                return false;
            }
            finally {
                // Runs on both success and failure; an error while closing also goes to the
                // listener.
                if (null != inputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        logger.error(logTag, "Error starting voicemail player from file ", e);
                        notifyErrorFilePlay(file);
                    }
                }
            }
        }
        state = State.PLAYING;
        return result;
    }


    /**
     * Stops media playback returning audio to the associated streaming media source.
     * @param context   [in] Context required to reset audio source. If {@code null}, the audio source
     * is not reset.
     * @return  True if fully stopped.
     */
    @SuppressWarnings("deprecation")
    public boolean stopPlayer(Context context) {
        // All teardown sits in one try. An exception part-way skips the remaining teardown steps,
        // but state still becomes STOPPED and the screen flag is still cleared below.
        try {
            if (mediaPlayer != null) {
                // stop() is called only while playing; release() alone frees a paused or merely
                // prepared player.
                if (isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.setAudioStreamType(AudioManager.USE_DEFAULT_STREAM_TYPE);
                mediaPlayer.release();
                mediaPlayer = null;
                // With a null context, other music is not resumed here.
                if (null != context) {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    AudioHandler.getInstance().resumeNativeMusic(audioManager);
                }
                // Posted after release, so subscribers see mediaPlayer already null. currentFile
                // is set whenever a player exists, because startPlayer assigns it before creating
                // one.
                BusProvider.getInstance().post(new MediaPlayerEvent(currentFile.getName()));
            }
        }
        catch (Exception e) {
            logger.error(logTag, "Error stopping voicemail player from file ", e);
        }
        // Set even when nothing was loaded or the teardown threw.
        state = State.STOPPED;
        releaseScreen(context);

        // Once the player is nulled, isPlaying is false. The result is false only if an exception
        // left a player still playing.
        return !isPlaying();
    }

    public void pausePlaying(Context context) {
        if (mediaPlayer != null) {
            // Read before pausing so restartPlayAt can seek back to this point.
            pauseAtTime = mediaPlayer.getCurrentPosition();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // Uses the no-argument resumeNativeMusic, so unlike stopPlayer no context is needed to
            // bring other music back.
            AudioHandler.getInstance().resumeNativeMusic();
            state = State.PAUSED;
            releaseScreen(context);
            BusProvider.getInstance().post(new MediaPlayerEvent(currentFile.getName()));
        }
    }

    /**
     * Example: seeking to 5000 while paused sets pauseAtTime to 5000 and leaves the player paused,
     * so restartPlayAt later starts at 5000. When already playing, resume refreshes state, the
     * screen flag and the event, and it resets pauseAtTime to 0.
     */
    public void seekPlayerTo(Context context, int miliseconds) {
        if (mediaPlayer != null) {
            pauseAtTime = miliseconds;
            mediaPlayer.seekTo(miliseconds);
            if (mediaPlayer.isPlaying()) {
                resume(context);
            }
        }
    }

    public void restartPlayAt(Context context) {
        if (mediaPlayer != null) {
            // The long is narrowed to the int that seekTo takes. Values set inside this class come
            // from int positions.
            mediaPlayer.seekTo((int) pauseAtTime);
            resume(context);
        }
    }

    /**
     * Does not check state, so it serves startPlayer's paused-file case, seekPlayerTo and
     * restartPlayAt alike.
     */
    public void resume(Context context) {
        if (mediaPlayer != null) {
            AudioHandler.getInstance().stopNativeMusic();
            mediaPlayer.start();
            // After this, restartPlayAt without a new pause or seek starts from 0.
            pauseAtTime = 0;
            state = State.PLAYING;
            keepScreenOn(context);
            BusProvider.getInstance().post(new MediaPlayerEvent(currentFile.getName()));
        }
    }

    /**
     * Has an effect only when the context is, or wraps, an Activity; other contexts are skipped
     * silently.
     */
    private void keepScreenOn(Context context) {
        Activity parentActivity = findActivity(context);
        if (parentActivity != null) {
            parentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void releaseScreen(Context context) {
        Activity parentActivity = findActivity(context);
        if (context != null) {
            if (parentActivity != null) {
                parentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity turns up. For
     * example, a ContextThemeWrapper around an Activity yields that Activity on the second pass.
     * Returns null for null input, for a context that is not a wrapper, or for a chain with no
     * Activity.
     */
    private Activity findActivity(Context context) {
        while (context != null && context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Only referenced by setStateChangeListener, which never calls it.
     */
    public interface StateChangeListener {
        void onStateChange(State state);
    }

    /**
     * Skipped silently when no listener is registered.
     */
    private void notifyErrorFilePlay(File file) {
        if (playerListener != null) {
            playerListener.onErrorFilePlay(file);
        }
    }
}
