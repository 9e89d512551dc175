/*
 * Tracks Bluetooth headset and A2DP connections and SCO audio state for a subclass that supplies
 * four abstract callbacks. startBluetooth registers broadcast receivers and requests HEADSET and
 * A2DP profile proxies. Proxy callbacks and connection or audio-state broadcasts then update the
 * shared volatile flags and the display name, post a BluetoothInitializedEvent on the bus, and
 * call the connect and disconnect callbacks. Devices that report no Bluetooth class, or one in
 * excludedDeviceClasses, are skipped when a connecting or connected device is examined.
 * stopBluetooth unregisters the receivers, closes the stored proxies and switches SCO audio off.
 */
package com.valrivio.fuzeapp.audio;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.BluetoothInitializedEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract and package-private, so only subclasses in this package can create it and receive the
 * callbacks.
 */
abstract class BluetoothHeadsetUtils
{
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(BluetoothHeadsetUtils.class);

    // device classes that are never treated as headsets
    static final List<Integer> excludedDeviceClasses;
    /**
     * The list is filled once, and its values are matched against BluetoothClass.getDeviceClass()
     * with List.contains, which boxes the int.
     */
    static
    {
        excludedDeviceClasses = new ArrayList<Integer>()
        {{
             add(1792);
             add(1796);
         }};
    }

    private final AudioManager audioManager;

    private final Context context;

    /**
     * Bluetooth objects.
     **/
    private final BluetoothAdapter bluetoothAdapter;

    private final BluetoothProfileListener serviceListener;

    /**
     * The latest proxy that reported at least one qualifying device. It is used to count devices
     * on connect and disconnect, and it is null until then and again after the last device leaves.
     */
    private BluetoothProfile headsetProfile;

    /**
     * Both proxy fields are kept only so that storeProxy and stopBluetooth can close them.
     */
    private BluetoothProfile headsetProxy;

    private BluetoothProfile a2dpProxy;

    /**
     * State that maintains Bluetooth audio status
     **/
    private volatile boolean scoConnected;

    /**
     * Holds a single device's name, the generic bluetooth_device string when several devices are
     * connected, or null after the last device leaves.
     */
    private String headsetName;

    /**
     * Set only by activateHeadsetOutput, and cleared by deactivateHeadsetOutput and stopScoAudio.
     */
    private volatile boolean headsetOutputActive;

    /**
     * Becomes true once a qualifying headset, proxy device or SCO link is seen, and false when no
     * qualifying device remains.
     */
    private volatile boolean initialized;

    /**
     * getDefaultAdapter returns null when the device has no Bluetooth, and startBluetooth then
     * returns false.
     */
    BluetoothHeadsetUtils(Context context, AudioManager audioManager)
    {
        this.context = context;
        this.initialized = false;
        this.scoConnected = false;
        this.headsetOutputActive = false;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.serviceListener = new BluetoothProfileListener();
        this.audioManager = audioManager;
    }

    /**
     * Receives the proxies requested by startBluetooth and by a2dpReceiver; only HEADSET and A2DP
     * are acted on.
     */
    private class BluetoothProfileListener implements BluetoothProfile.ServiceListener
    {
        @Override
        public void onServiceConnected(final int profile, final BluetoothProfile proxy)
        {
            switch (profile)
            {
                case BluetoothProfile.HEADSET:
                case BluetoothProfile.A2DP:
                    // storeProxy closes any different, earlier proxy for the same profile, so
                    // repeated getProfileProxy requests do not leave old proxies open.
                    storeProxy(profile, proxy);
                    handleProfileProxy(proxy);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onServiceDisconnected(final int profile)
        {
            switch (profile)
            {
                case BluetoothProfile.HEADSET:
                case BluetoothProfile.A2DP:
                    // Losing either proxy service takes the same path as a disconnect broadcast,
                    // which recounts the devices on headsetProfile.
                    log.info(logTag, "Bluetooth proxy disconnected");
                    handleHeadsetDisconnected();
                default:
            }
        }
    }

    /**
     * Registered for both headset connection-state and audio-state actions, so it switches on the
     * action first and then on EXTRA_STATE.
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            final String action = intent.getAction();

            if (TextUtils.isEmpty(action))
                return; //ignore

            // EXTRA_STATE defaults to -1 when it is absent, which falls to the empty default
            // branches below.
            final int scoState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            final int a2dpState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);

            log.info(logTag, "mA2dpBroadcastReceiver action: " + action + " scoState: " + scoState + " a2dpState: " + a2dpState);

            switch (action)
            {
                case BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED:
                    // Only a fully connected or fully disconnected audio state acts; CONNECTING
                    // and unknown values are ignored.
                    switch (scoState)
                    {
                        case BluetoothHeadset.STATE_AUDIO_CONNECTED:
                            handleScoConnected(intent);
                            break;
                        case BluetoothHeadset.STATE_AUDIO_DISCONNECTED:
                            handleScoDisconnected();
                            break;
                        default:
                        case BluetoothHeadset.STATE_AUDIO_CONNECTING:
                            break;
                    }
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    // The disconnect path runs without checking which device left, because it
                    // recounts the remaining devices itself.
                    switch (scoState)
                    {
                        case BluetoothHeadset.STATE_CONNECTED:
                            handleHeadsetConnected(intent);
                            break;
                        case BluetoothHeadset.STATE_DISCONNECTED:
                            handleHeadsetDisconnected();
                            break;
                        default:
                        case BluetoothHeadset.STATE_CONNECTING:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registered for both A2DP connection and playing-state changes. Only a connection change
     * acts, and it requests a fresh A2DP proxy whose onServiceConnected callback recomputes the
     * device list.
     */
    private final BroadcastReceiver a2dpReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();

            if (TextUtils.isEmpty(action))
                return; //ignore

            final int scoState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            final int a2dpState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);

            log.info(logTag, "mA2dpBroadcastReceiver action: " + action + " scoState: " + scoState + " a2dpState: " + a2dpState);

            switch (action)
            {
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                    bluetoothAdapter.getProfileProxy(BluetoothHeadsetUtils.this.context, serviceListener, BluetoothProfile.A2DP);
                    break;
                default:
            }
        }
    };

    /**
     * SCO is marked up only for a device with a qualifying class; unlike announceInitialized, this
     * posts no bus event.
     */
    private void handleScoConnected(final Intent intent)
    {
        final BluetoothDevice connectedHeadset = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (connectedHeadset != null && connectedHeadset.getBluetoothClass() != null
                && !excludedDeviceClasses.contains(connectedHeadset.getBluetoothClass().getDeviceClass()))
        {
            scoConnected = true;
            initialized = true;
            onScoAudioConnected();
            log.info(logTag, "Sco connected");
        }
    }

    /**
     * scoConnected is cleared first, so isScoActive depends only on
     * AudioManager.isBluetoothScoOn(). SCO is stopped only if the platform still reports it on,
     * and the subclass is told in either case.
     */
    private void handleScoDisconnected()
    {
        scoConnected = false;
        if (isScoActive())
            stopScoAudio();
        onScoAudioDisconnected();
    }

    /**
     * Derives the display name from a newly connected proxy. With no qualifying device, it returns
     * without changing any state. One device named X gives X, and two devices give the generic
     * string. One device with an empty name gives the adapter's own name, or the generic string if
     * that is empty too.
     */
    private void handleProfileProxy(final BluetoothProfile proxy)
    {
        List<BluetoothDevice> devices = getHeadsetDevices(proxy);
        String deviceName;

        //if no devices have been connected
        if (devices.isEmpty())
            return;

        headsetProfile = proxy;

        //if only one device is connected,
        //use its name
        if (devices.size() == 1)
            deviceName = devices.get(0).getName();
        //if there are multiple devices connected
        //default to the generic name
        else
            deviceName = ResourceUtils.getString(R.string.bluetooth_device);

        //set the name of the headset to display
        this.headsetName = ResourceUtils.getString(R.string.bluetooth_device);

        //if there is no name for the connected device,
        //attempt to fall back to the local adapter's name
        if (TextUtils.isEmpty(deviceName))
        {
            if (!TextUtils.isEmpty(bluetoothAdapter.getName()))
            {
                deviceName = bluetoothAdapter.getName();
                this.headsetName = deviceName;
            }
        }
        //default to the device name if it is not empty
        else
            this.headsetName = deviceName;

        log.info(logTag, "Bluetooth headset is detected to be connected via Profile proxy");
        // The bus event is posted on every proxy connection that has qualifying devices, not only
        // the first.
        announceInitialized();
    }

    /**
     * Initialization is announced before the name is chosen. The device's own name is used only
     * when headsetProfile already holds exactly one connected device; with no stored proxy, a
     * single headset still gets the generic name.
     */
    private void handleHeadsetConnected(final Intent intent)
    {
        final BluetoothDevice connectedHeadset = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (connectedHeadset != null)
        {
            log.info(logTag, "connectedHeadset name: " + connectedHeadset.getName() + " connectedHeadset class: " + connectedHeadset.getBluetoothClass());
        }

        if (connectedHeadset != null && connectedHeadset.getBluetoothClass() != null
                   && !excludedDeviceClasses.contains(connectedHeadset.getBluetoothClass().getDeviceClass()))
        {
            announceInitialized();

            if (headsetProfile != null && headsetProfile.getConnectedDevices().size() == 1)
                headsetName = connectedHeadset.getName();
            else
                headsetName = ResourceUtils.getString(R.string.bluetooth_device);

               log.info(logTag, "handleHeadsetConnected " + this.headsetName);
            onHeadsetConnected(connectedHeadset);
        }
    }

    /**
     * A null headsetProfile counts as zero devices. While qualifying devices remain, only the name
     * is rebuilt and no callback fires; for example, going from two headsets to one gives the
     * survivor's name. With none left, all headset state is reset, SCO is stopped if active, and
     * onHeadsetDisconnected runs.
     */
    private void handleHeadsetDisconnected()
    {
        // if any of our devices are still connected,
        // rebuild the name of the headset
        List<BluetoothDevice> remainingDevices = getHeadsetDevices(headsetProfile);
        if (remainingDevices.size() > 0)
        {
            BluetoothDevice remainingDevice = remainingDevices.get(0);

            if (remainingDevices.size() == 1)
                headsetName = remainingDevice.getName();
            else
                headsetName = ResourceUtils.getString(R.string.bluetooth_device);
        }
        else
        {
            initialized = false;
            scoConnected = false;
            headsetName = null;
            headsetProfile = null;

            if (isScoActive())
                stopScoAudio();
            onHeadsetDisconnected();

        }
    }

    abstract public void onHeadsetConnected(final BluetoothDevice headset);

    abstract public void onHeadsetDisconnected();

    abstract public void onScoAudioConnected();

    abstract public void onScoAudioDisconnected();

    /**
     * True if this class saw SCO connect or the platform reports SCO on, so it can be true for a
     * link that handleScoConnected skipped.
     */
    final boolean isScoActive()
    {
        return scoConnected || audioManager.isBluetoothScoOn();
    }

    final boolean isInitialized()
    {
        return initialized;
    }

    final boolean isHeadsetOutputActive()
    {
        return headsetOutputActive;
    }

    /**
     * initialized is set before posting, so a subscriber that checks isInitialized on delivery
     * sees true.
     */
    private void announceInitialized()
    {
        initialized = true;
        BusProvider.getInstance().post(new BluetoothInitializedEvent());
    }

    /**
     * Exceptions from stopBluetoothSco are caught and logged, so callers such as stopScoAudio go
     * on to clear their flags.
     */
    final void stopSco()
    {
        log.info(logTag, "setAudioInputFromHeadset bluetoothScoOn: " + audioManager.isBluetoothScoOn() + ", bluetoothA2DP: " + audioManager.isBluetoothA2dpOn() + ", speakerPhone: " + audioManager.isSpeakerphoneOn());
        try
        {
            audioManager.stopBluetoothSco();
            log.info(logTag, "Bluetooth SCO stopped");
        }
        catch (Exception e)
        {
            log.error(logTag, "BluetoothSco couldnt be started right away because of npe");
        }
    }

    final void deactivateHeadsetOutput()
    {
        headsetOutputActive = false;
    }

    /**
     * Turns SCO routing on before the flag is set.
     */
    final void activateHeadsetOutput()
    {
        enableScoOutput();
        headsetOutputActive = true;
    }

    /**
     * Only asks AudioManager to start SCO. scoConnected becomes true later, when the audio-state
     * broadcast reports STATE_AUDIO_CONNECTED for a qualifying device.
     */
    final void startSco()
    {
        log.info(logTag, "setAudioInputFromHeadset bluetoothScoOn: " + audioManager.isBluetoothScoOn() + ", bluetoothA2DP: " + audioManager.isBluetoothA2dpOn() + ", speakerPhone: " + audioManager.isSpeakerphoneOn());
        try
        {
            audioManager.startBluetoothSco();
            log.info(logTag, "Bluetooth SCO started");
        }
        catch (Exception e)
        {
            log.error(logTag, "BluetoothSco couldnt be started right away because of npe");
        }
    }

    final void enableScoOutput()
    {
        log.info(logTag, "setAudioOutputToHeadset bluetoothScoOn: " + audioManager.isBluetoothScoOn() + ", bluetoothA2DP: " + audioManager.isBluetoothA2dpOn() + ", speakerPhone: " + audioManager.isSpeakerphoneOn());
        audioManager.setBluetoothScoOn(true);
    }

    protected Context getContext()
    {
        return context;
    }

    /**
     * Always returns a new list, which is empty for a null profile.
     */
    private List<BluetoothDevice> getHeadsetDevices(BluetoothProfile profile)
    {
        List<BluetoothDevice> devices = new ArrayList<>();
        if (profile != null)
        {
            List<BluetoothDevice> connectedDevices = profile.getConnectedDevices();
            for (BluetoothDevice device : connectedDevices)
            {
                if (device.getBluetoothClass() != null && !excludedDeviceClasses.contains(device.getBluetoothClass().getDeviceClass()))
                    devices.add(device);
            }
        }
        return devices;
    }

    public String getHeadsetName()
    {
        return headsetName;
    }

    /**
     * Asks the adapter directly instead of using the tracked state, so it counts any connected
     * HEADSET device, including excluded classes.
     */
    public boolean isHeadsetType()
    {
        return this.bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothAdapter.STATE_CONNECTED;
    }

    /**
     * Each receiver is registered once per action, and a single unregisterReceiver in
     * stopBluetooth removes all of its registrations. Receivers are registered even without an
     * adapter; the return value reports only whether an adapter exists, and a SecurityException is
     * logged but still returns true.
     */
    boolean startBluetooth()
    {
        log.info(logTag, "startBluetooth");

        context.registerReceiver(headsetReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        context.registerReceiver(a2dpReceiver, new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED));
        context.registerReceiver(headsetReceiver, new IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED));
        context.registerReceiver(a2dpReceiver, new IntentFilter(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED));

        if (bluetoothAdapter != null)
        {
            try
            {
                bluetoothAdapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
                bluetoothAdapter.getProfileProxy(context, serviceListener, BluetoothProfile.A2DP);
            }
            catch (SecurityException exception)
            {
                log.error(logTag, "getProfileProxy", exception);
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * If the receivers were never registered, the unregister exception is logged and teardown
     * continues.
     */
    void stopBluetooth()
    {
        log.info(logTag, "stopBluetooth");

        try
        {
            context.unregisterReceiver(headsetReceiver);
            context.unregisterReceiver(a2dpReceiver);
        }
        catch (Exception e)
        {
            log.error(logTag, "Exception unregistering Bluetooth broadcast receiver: " + e.getMessage());
        }
        if (bluetoothAdapter != null)
        {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, a2dpProxy);
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headsetProxy);
        }
        // Clearing the proxies means storeProxy will not close them a second time.
        a2dpProxy = null;
        headsetProxy = null;
        stopScoAudio();
    }

    /**
     * Any profile other than A2DP is stored as the headset proxy; onServiceConnected passes only
     * HEADSET or A2DP.
     */
    private void storeProxy(final int profile, final BluetoothProfile proxy)
    {
        BluetoothProfile previous = profile == BluetoothProfile.A2DP ? a2dpProxy : headsetProxy;
        if (previous != null && previous != proxy)
            bluetoothAdapter.closeProfileProxy(profile, previous);
        if (profile == BluetoothProfile.A2DP)
            a2dpProxy = proxy;
        else
            headsetProxy = proxy;
    }

    /**
     * Both flags are cleared even if stopBluetoothSco throws, because stopSco catches the
     * exception.
     */
    final void stopScoAudio()
    {
        audioManager.setBluetoothScoOn(false);
        stopSco();
        scoConnected = false;
        headsetOutputActive = false;
    }
}
