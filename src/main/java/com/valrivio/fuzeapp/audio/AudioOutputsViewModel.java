/*
 * Tracks which output the app's audio should use (earpiece, speaker or Bluetooth) and drives
 * AudioHandler to route there, reacting to wired and USB headset broadcasts and to Bluetooth
 * headset callbacks from BluetoothHandler. start() registers the Bluetooth listener and the
 * headset receiver; stop() undoes both and resets audio unless a SIP call is still active. When a
 * headset or Bluetooth device takes over, the current source is saved in previousMediaSource and
 * restored when it goes away, and registered listeners are told of each such switch. Routing calls
 * are posted to the main thread, so mediaSource changes before the hardware routing does.
 */
package com.valrivio.fuzeapp.audio;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.valrivio.fuzeapp.base.Controllable;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.UsbUtilsKt;

import java.util.ArrayList;
import java.util.List;

public final class AudioOutputsViewModel implements BluetoothHandler.BluetoothCallback, Controllable {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(AudioOutputsViewModel.class);
    private final AudioHandler audioHandler;
    private final BluetoothHandler bluetoothHandler;
    private final Context context;
    private final HeadsetReceiver headsetReceiver;
    private final List<MediaSourceListener> mediaSourceListeners = new ArrayList<>();
    // It is used to keep track of the current media source that audio is being routed to
    private MediaSource mediaSource;
    /* Used to restore the media source to its value before the headset
    or bluetooth was activated. */
    private MediaSource previousMediaSource;
    /**
     * Guards start() against registering the receiver and listener twice.
     */
    private volatile boolean started;
    /**
     * Set by plug events and by setMediaSource when a USB headset is found; used to drop repeated
     * plug or unplug broadcasts.
     */
    private volatile boolean headsetPlugged;
    /**
     * bluetoothInputEnabled is passed to setBluetoothModeAsync as its headset preference, and
     * speakerPreferred to setSpeakerModeAsync.
     */
    private boolean bluetoothInputEnabled, speakerPreferred;

    /**
     * The initial source is SPEAKER if the speaker is already active, else EARPIECE; this
     * constructor does not route audio.
     */
    public AudioOutputsViewModel(Context context) {
        this.context = context;
        audioHandler = AudioHandler.getInstance();
        bluetoothHandler = BluetoothHandler.getInstance(context);
        headsetReceiver = new HeadsetReceiver();
        mediaSource = audioHandler.isSpeakerActive() ? MediaSource.SPEAKER : MediaSource.EARPIECE;
        previousMediaSource = mediaSource;
        started = false;
        headsetPlugged = false;
        bluetoothInputEnabled = false;
    }

    public AudioOutputsViewModel(Context context, MediaSource mediaSource) {
        this(context, mediaSource, false);
    }

    /**
     * Unlike the one-argument constructor, this applies the given source at once, so routing
     * starts during construction; speakerPreferred is set first so the SPEAKER case sees it.
     */
    public AudioOutputsViewModel(Context context, MediaSource mediaSource, boolean isPreferSpeaker) {
        this(context);
        speakerPreferred = isPreferSpeaker;
        this.mediaSource = mediaSource;
        setMediaSource(mediaSource);
    }

    /**
     * Routes through the EARPIECE case, which resets audio when a USB headset is present and
     * otherwise uses in-call mode.
     */
    private void handleHeadsetPlugged() {
        log.info(logTag, "Headset is plugged");
        headsetPlugged = true;
        previousMediaSource = mediaSource;
        setMediaSource(MediaSource.EARPIECE);
        for (MediaSourceListener listener : mediaSourceListeners) {
            listener.onMediaSourceChanged(MediaSource.EARPIECE);
        }
    }

    private void handleHeadsetUnplugged() {
        log.info(logTag, "Headset is unplugged");
        headsetPlugged = false;
        restorePreviousSource();
    }

    /**
     * Keeps one saved source only: starting on SPEAKER, a headset plug saves SPEAKER, then
     * Bluetooth saves EARPIECE; Bluetooth leaving restores EARPIECE, and a later unplug restores
     * EARPIECE again.
     */
    private void restorePreviousSource() {
        mediaSource = previousMediaSource;
        setMediaSource(mediaSource);
        for (MediaSourceListener listener : mediaSourceListeners) {
            listener.onMediaSourceChanged(mediaSource);
        }
    }

    /**
     * Duplicate registrations are ignored.
     */
    public void addMediaSourceListener(MediaSourceListener mediaSourceListener) {
        if (!mediaSourceListeners.contains(mediaSourceListener)) {
            mediaSourceListeners.add(mediaSourceListener);
        }
    }

    public void disableBluetoothForInput() {
        bluetoothInputEnabled = false;
    }

    public void enableBluetoothForInputIfAvailable() {
        bluetoothInputEnabled = true;
    }

    public String getBluetoothHeadsetName() {
        return bluetoothHandler.getConnectedHeadsetName();
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public boolean isBluetoothHeadsetConnected() {
        return bluetoothHandler.isInitialized();
    }

    public boolean isSpeakerOn() {
        return audioHandler.isSpeakerActive();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The tracked flag wins when true; otherwise AudioManager is asked about wired headphones or
     * headsets.
     */
    public boolean isWiredHeadsetOn() {
        return headsetPlugged ? headsetPlugged : audioHandler.isWiredHeadsetConnected();
    }

    @Override
    public void onBluetoothAudioConnected() {
        // empty implementation
    }

    @Override
    public void onBluetoothAudioDisconnected() {
        // empty implementation
    }

    @Override
    public void onBluetoothHeadsetConnected(BluetoothDevice bluetoothDevice) {
        // Skipping when already on Bluetooth keeps a second connect from overwriting the saved
        // source with BLUETOOTH.
        if (mediaSource == MediaSource.BLUETOOTH)
            return;

        int deviceClass = bluetoothDevice.getBluetoothClass().getDeviceClass();
        if (BluetoothHeadsetUtils.excludedDeviceClasses.contains(deviceClass))
            return;

        previousMediaSource = mediaSource;
        setMediaSource(MediaSource.BLUETOOTH);
        for (MediaSourceListener listener : mediaSourceListeners) {
            listener.onMediaSourceChanged(MediaSource.BLUETOOTH);
        }
    }

    /**
     * Restores previousMediaSource whether or not the connect callback switched to Bluetooth.
     */
    @Override
    public void onBluetoothHeadsetDisconnected() {
        restorePreviousSource();
    }

    public void removeMediaSourceListener(MediaSourceListener mediaSourceListener) {
        mediaSourceListeners.remove(mediaSourceListener);
    }

    public void setAudioBackToNormal() {
        audioHandler.setAudioToNormal(context);
    }

    /**
     * Routing runs later on the main thread while mediaSource is updated right away. UNKNOWN
     * matches no branch, so it is stored without any routing change.
     */
    public void setMediaSource(MediaSource mediaSource) {
        if (mediaSource == MediaSource.EARPIECE) {
            log.info(logTag, "setting media source to EARPIECE");
            // AudioDeviceInfo queries need API 23, hence the SDK check before looking for a USB
            // headset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioHandler.hasUsbHeadset(context)) {
                // A USB headset is attached: reset to normal mode and route to it
                audioHandler.resetAudioAsync();
                headsetPlugged = true;
            } else {
                audioHandler.setInCallModeAsync();
            }
        } else if (mediaSource == MediaSource.SPEAKER) {
            log.info(logTag, "setting media source to SPEAKER");
            audioHandler.setSpeakerModeAsync(speakerPreferred);
        } else if (mediaSource == MediaSource.BLUETOOTH) {
            log.info(logTag, "setting media source to BLUETOOTH");
            audioHandler.setBluetoothModeAsync(bluetoothInputEnabled);
        }
        this.mediaSource = mediaSource;
    }

    @Override
    public void start() {
        // Repeated calls are ignored so the receiver is not registered twice.
        if (started) {
            return;
        }

        bluetoothHandler.addListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(headsetReceiver, intentFilter);

        started = true;
    }

    @Override
    public void stop() {
        // Unregister bluetooth listener
        bluetoothHandler.removeListener(this);

        // While a call is still active, audio is left as is so the call keeps its routing.
        if (!SipFacade.hasAtLeastOneActiveCall()) {
            audioHandler.reset();
        }

        // Unregister headset unplugged receiver
        if (headsetReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered, for example when stop
            // runs without a prior start; the exception is only logged.
            try {
                context.unregisterReceiver(headsetReceiver);
            } catch (Exception e) {
                log.error(logTag, "Exception unregistering Headset Intent broadcast receiver: " + e.getMessage());
            }
        }

        started = false;
    }

    public enum MediaSource {
        EARPIECE, BLUETOOTH, SPEAKER, UNKNOWN;

        /**
         * Maps 1 to BLUETOOTH and 2 to SPEAKER; every other value, including 3 (UNKNOWN's ordinal)
         * and negatives, gives EARPIECE.
         */
        public static MediaSource ordinalToMediaSource(int ordinal) {
            switch (ordinal) {
                case 1:
                    return BLUETOOTH;
                case 2:
                    return SPEAKER;
                default:
                    return EARPIECE;
            }
        }
    }

    public interface MediaSourceListener {
        void onMediaSourceChanged(MediaSource mediaSource);
    }

    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) return;

            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // The state extra is 0 for unplugged and 1 for plugged; -1 means it was missing.
                int state = intent.getIntExtra("state", -1);
                // Broadcasts that repeat the current headsetPlugged state are dropped.
                switch (state) {
                    case 0:
                        if (!headsetPlugged) return;
                        handleHeadsetUnplugged();
                        break;
                    case 1:
                        if (headsetPlugged) return;
                        handleHeadsetPlugged();
                        break;
                    default:
                        log.warn(logTag, "Unknown headset state, value is: " + state);
                        break;
                }
            } else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                if (!headsetPlugged) {
                    UsbDevice usbDeviceConnected = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDeviceConnected == null) return;

                    // Only USB devices with an audio interface class count as a headset; others
                    // are ignored.
                    if (UsbUtilsKt.hasUsbAudioInterfaceClass(usbDeviceConnected)) {
                        handleHeadsetPlugged();
                    }

                }
            } else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                if (headsetPlugged) {
                    UsbDevice usbDeviceDisconnected = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDeviceDisconnected == null) return;

                    // Detaching a non-audio USB device leaves the headset state unchanged.
                    if (UsbUtilsKt.hasUsbAudioInterfaceClass(usbDeviceDisconnected)) {
                        handleHeadsetUnplugged();
                    }
                }
            }
        }
    }
}
