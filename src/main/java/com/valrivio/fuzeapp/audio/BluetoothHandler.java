/*
 * Keeps one shared Bluetooth headset helper and passes its headset and SCO audio events on to
 * registered BluetoothCallback listeners such as AudioOutputsViewModel. The instance is held only
 * weakly, so once no caller keeps a strong reference it can be collected, and the next getInstance
 * builds a new one with its started flag cleared and its listener list empty. start() and stop()
 * wrap startBluetooth and stopBluetooth from BluetoothHeadsetUtils and act only when the started
 * state calls for it.
 */
package com.valrivio.fuzeapp.audio;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioManager;

import com.valrivio.fuzeapp.data.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BluetoothHandler extends BluetoothHeadsetUtils {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(BluetoothHandler.class);
    private static WeakReference<BluetoothHandler> instance;
    private volatile boolean started = false;
    private final List<BluetoothCallback> listeners = new ArrayList<>();

    private BluetoothHandler(Context context, AudioManager audioManager) {
        super(context, audioManager);
    }

    /**
     * Synchronized so concurrent callers share one instance while it is alive; only the context
     * passed when a new handler is built is used.
     */
    public static synchronized BluetoothHandler getInstance(Context context) {
        BluetoothHandler handler = instance == null ? null : instance.get();
        if (handler == null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            handler = new BluetoothHandler(context, audioManager);
            instance = new WeakReference<>(handler);
        }
        return handler;
    }

    void addListener(BluetoothCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    String getConnectedHeadsetName() {
        return getHeadsetName();
    }

    void removeListener(BluetoothCallback listener) {
        listeners.remove(listener);
    }

    /**
     * True when SCO audio is active or the headset is initialized, but false whenever headset
     * output is active, which the log labels as a USB headset.
     */
    public boolean isBTconnected() {
        boolean bluetoothAudioConnected = isScoActive();
        boolean useHeadsetOutput = isInitialized();
        boolean isUsingUsbHeadset = isHeadsetOutputActive();
        log.info(logTag, "isBluetoothAudioConnected: " + bluetoothAudioConnected +
                " isBluetoothHeadsetConnected: " + useHeadsetOutput + " isUsingUsbHeadset: " + isUsingUsbHeadset);
        return (bluetoothAudioConnected || useHeadsetOutput) && !isUsingUsbHeadset;
    }

    @Override
    public void onHeadsetConnected(BluetoothDevice bluetoothDevice) {
        // The list is iterated directly, so a listener must not add or remove listeners from
        // inside a callback.
        for (BluetoothCallback listener : listeners) {
            listener.onBluetoothHeadsetConnected(bluetoothDevice);
        }
    }

    @Override
    public void onHeadsetDisconnected() {
        for (BluetoothCallback listener : listeners) {
            listener.onBluetoothHeadsetDisconnected();
        }
    }

    @Override
    public void onScoAudioConnected() {
        for (BluetoothCallback listener : listeners) {
            listener.onBluetoothAudioConnected();
        }
    }

    @Override
    public void onScoAudioDisconnected() {
        for (BluetoothCallback listener : listeners) {
            listener.onBluetoothAudioDisconnected();
        }
    }

    /**
     * started records whether startBluetooth succeeded, so a failed start is tried again on the
     * next call.
     */
    public final boolean start() {
        if (!started) {
            started = startBluetooth();
        }

        return started;
    }

    /**
     * stopBluetooth is called only after a successful start, and the flag is cleared first.
     */
    public final void stop() {
        if (started) {
            started = false;
            stopBluetooth();
        }
    }

    interface BluetoothCallback {
        void onBluetoothAudioConnected();

        void onBluetoothAudioDisconnected();

        void onBluetoothHeadsetConnected(BluetoothDevice bluetoothDevice);

        void onBluetoothHeadsetDisconnected();
    }
}
