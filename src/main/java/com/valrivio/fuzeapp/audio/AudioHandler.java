/*
 * Owns the app's single AudioManager handle and switches routing between earpiece, speaker,
 * Bluetooth and normal output by setting the audio mode, the speakerphone flag and the SCO and
 * headset output state on BluetoothHandler. start() must run before any other method, because it
 * fetches the AudioManager and builds the focus listener; until then both fields are null. The
 * package-private *Async methods post their routing work to the main thread through ExecuteUtils,
 * while reset and restoreNormalAudio act at once on the caller's thread. Audio focus is requested
 * when native music should stop and abandoned when it should resume, with the walkie-talkie
 * service paused or resumed alongside, and focus changes are forwarded to one registered callback.
 */
package com.valrivio.fuzeapp.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.LoggerUtil;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.UsbUtilsKt;

public final class AudioHandler {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(AudioHandler.class);
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;

    /**
     * Set on any loss, so that only a gain following a loss reaches onGainAudio.
     */
    private boolean focusLost;
    /**
     * Becomes true on the first focus request and is never cleared in this class, so every later
     * resume abandons focus.
     */
    private boolean focusHeld;
    /**
     * Last value passed to setSpeakerphone, combined with the system flag in isSpeakerActive.
     */
    private boolean speakerOn;
    /**
     * Set by forceNormalMode and cleared only by restoreNormalAudio; read through
     * isNormalModeForced.
     */
    private boolean normalModeForced = false;
    private OnAudioFocusCallback focusCallback;

    public interface OnAudioFocusCallback {
        void onGainAudio();

        void onLossAudio();
    }

    private AudioHandler() {
        //Prevent instantiation
    }

    public static synchronized AudioHandler getInstance() {
        return AudioHandlerHolder.provideInstance();
    }

    private boolean isBluetoothHeadsetActive() {
        return BluetoothHandler.getInstance(FuzeApplication.getContext()).isHeadsetType();
    }

    /**
     * With a preferred, active Bluetooth headset this enters communication mode and starts SCO;
     * otherwise it uses normal mode. Both branches then turn the speakerphone off, deactivate
     * headset output and enable SCO output.
     */
    private void applyHeadsetAwareMode(boolean isPreferHeadset) {
        if (isPreferHeadset && isBluetoothHeadsetActive()) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            BluetoothHandler.getInstance(FuzeApplication.getContext()).startSco();
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        setSpeakerphone(false);
        BluetoothHandler.getInstance(FuzeApplication.getContext()).deactivateHeadsetOutput();
        BluetoothHandler.getInstance(FuzeApplication.getContext()).enableScoOutput();
    }

    private void setNormalMode() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        setSpeakerphone(false);
        BluetoothHandler.getInstance(FuzeApplication.getContext()).deactivateHeadsetOutput();
        BluetoothHandler.getInstance(FuzeApplication.getContext()).enableScoOutput();
    }

    /**
     * Earpiece routing: speakerphone off, communication mode, and SCO audio stopped.
     */
    private void setInCallMode() {
        setSpeakerphone(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        BluetoothHandler.getInstance(FuzeApplication.getContext()).stopScoAudio();
    }

    /**
     * isPreferSpeaker true keeps MODE_NORMAL and false uses communication mode; either way the
     * speakerphone is on and SCO audio is stopped.
     */
    private void setSpeakerMode(boolean isPreferSpeaker) {
        audioManager.setMode(isPreferSpeaker ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        setSpeakerphone(true);
        BluetoothHandler.getInstance(FuzeApplication.getContext()).stopScoAudio();
    }

    /**
     * Same as reset() followed by activating headset output; AudioOutputsViewModel uses it when a
     * USB headset is attached.
     */
    private void resetAudio() {
        reset();
        BluetoothHandler.getInstance(FuzeApplication.getContext()).activateHeadsetOutput();
    }

    /**
     * With no callback registered, changes are dropped without updating focusLost, so a gain that
     * follows such a loss will not call onGainAudio.
     */
    private void onFocusChange(int focusChange) {
        if (focusCallback == null) {
            return;
        }

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (focusLost) {
                    focusLost = false;
                    focusCallback.onGainAudio();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                focusLost = true;
                focusCallback.onLossAudio();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                focusLost = true;
                focusCallback.onLossAudio();
                break;
            // Ducking losses and any other codes are ignored.
            default:
                break;
        }
    }

    /**
     * Requests transient focus on the music stream, then pauses the walkie-talkie service.
     */
    private void requestAudioFocus(AudioManager audioManager) {
        focusHeld = true;
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        WalkieTalkieInteractor.pauseService(FuzeApplication.getContext());
    }

    void setBluetoothModeAsync(boolean isPreferHeadset) {
        ExecuteUtils.execInMainThread(() -> applyHeadsetAwareMode(isPreferHeadset));
    }

    /**
     * Uses the first USB headset output AudioManager reports, with the default string resource
     * when its product name is empty; if none is listed, asks UsbUtilsKt instead.
     */
    public String getUsbHeadsetName(Context context) {
        for (AudioDeviceInfo audioDevice : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (audioDevice.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return TextUtils.isEmpty(audioDevice.getProductName()) ? context.getString(R.string.default_usb_headset_name) : audioDevice.getProductName().toString();
            }
        }
        return UsbUtilsKt.getUsbHeadsetName(context);
    }

    void setNormalModeAsync() {
        ExecuteUtils.execInMainThread(this::setNormalMode);
    }

    /**
     * Wired headphones and headsets count here too, not only the built-in earpiece.
     */
    public boolean hasEarpiece() {
        for (AudioDeviceInfo audioDevice : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (audioDevice.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
                    || audioDevice.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || audioDevice.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSpeaker() {
        for (AudioDeviceInfo audioDevice : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (audioDevice.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to UsbUtilsKt when AudioManager lists no USB headset output.
     */
    public boolean hasUsbHeadset(Context context) {
        for (AudioDeviceInfo audioDevice : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (audioDevice.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
        }
        return UsbUtilsKt.isThereUsbHeadset(context);
    }

    void setInCallModeAsync() {
        ExecuteUtils.execInMainThread(this::setInCallMode);
    }

    public boolean isSilentMode() {
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    public boolean isVibrateMode() {
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
    }

    public boolean isWiredHeadsetConnected() {
        //Prior to Android M we must use AudioManager.isWiredHeadsetOn, to detect a headset
        if (!SdkUtils.hasMarshmallow()) {
            return audioManager.isWiredHeadsetOn();
        }

        for (AudioDeviceInfo audioDevice : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            //We want to know if there is a wired device other than speaker and earpiece
            if (audioDevice.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || audioDevice.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true;
            }
        }
        return false;
    }

    void setSpeakerModeAsync(boolean isPreferSpeaker) {
        ExecuteUtils.execInMainThread(() -> setSpeakerMode(isPreferSpeaker));
    }

    void resetAudioAsync() {
        ExecuteUtils.execInMainThread(this::resetAudio);
    }

    boolean isNormalModeForced() {
        return normalModeForced;
    }

    /**
     * True if either the system reports the speakerphone on or the last setSpeakerphone call
     * turned it on.
     */
    boolean isSpeakerActive() {
        return audioManager.isSpeakerphoneOn() || speakerOn;
    }

    /**
     * Acts immediately on the caller's thread, unlike the *Async variants.
     */
    public void reset() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        BluetoothHandler.getInstance(FuzeApplication.getContext()).stopScoAudio();
        setSpeakerphone(false);
    }

    public void resumeNativeMusic() {
        resumeNativeMusic(audioManager);
    }

    /**
     * Abandons focus only if focus was requested at some point, then resumes the walkie-talkie
     * service in every case.
     */
    public void resumeNativeMusic(AudioManager audioManager) {
        if (focusHeld) {
            audioManager.abandonAudioFocus(focusListener);
        }
        WalkieTalkieInteractor.resumeService(FuzeApplication.getContext());
    }

    public void setAudioFocusCallback(final OnAudioFocusCallback focusCallback) {
        this.focusCallback = focusCallback;
    }

    public void setAudioToNormal(Context context) {
        restoreNormalAudio(context, audioManager);
    }

    /**
     * Must be called before anything that touches audioManager or focusListener; it also starts
     * Bluetooth handling.
     */
    public void start() {
        log.info(logTag, "AudioHandler Started");
        audioManager = (AudioManager) FuzeApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        focusListener = this::onFocusChange;
        BluetoothHandler.getInstance(FuzeApplication.getContext()).start();
    }

    public void stopNativeMusic() {
        requestAudioFocus(audioManager);
    }

    void forceNormalMode() {
        normalModeForced = true;
    }

    /**
     * The log reads the mode from the field while the mode is set on the parameter; they are the
     * same object when called through setAudioToNormal. Also clears the forced-normal flag.
     */
    void restoreNormalAudio(final Context context, final AudioManager audioManager) {
        log.info(logTag, "Current AudioMode: " + LoggerUtil.valueOfAudioMode(this.audioManager.getMode())
                + " And now setting it to Normal mode by changing its mode value to: "
                + LoggerUtil.valueOfAudioMode(AudioManager.MODE_NORMAL));
        audioManager.setMode(AudioManager.MODE_NORMAL);
        resumeNativeMusic(audioManager);
        setSpeakerphone(false);
        BluetoothHandler.getInstance(context).stopScoAudio();
        normalModeForced = false;
    }

    /**
     * Speakerphone changes in this class go through here so speakerOn matches the last requested
     * value.
     */
    void setSpeakerphone(boolean isOn) {
        audioManager.setSpeakerphoneOn(isOn);
        speakerOn = isOn;
    }

    /**
     * INSTANCE is built when this nested class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class AudioHandlerHolder {
        private static final AudioHandler INSTANCE = new AudioHandler();

        static AudioHandler provideInstance() {
            return INSTANCE;
        }
    }
}
