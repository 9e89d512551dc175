// Stand-in for the USB monitor of the UVCCamera library (com.serenegiant.usb), which no registry
// serves: only the members the app calls. It watches the USB devices that match the filters through
// the platform's UsbManager and reports them to the listener; opening a device gives a
// UsbControlBlock, which the stand-in UVCCamera accepts. While registered, a matching device
// unplugged (ACTION_USB_DEVICE_DETACHED) is reported disconnected if it was opened, then detached.
package com.serenegiant.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class USBMonitor {

    public interface OnDeviceConnectListener {
        void onAttach(UsbDevice device);

        void onDettach(UsbDevice device);

        void onConnect(UsbDevice device, UsbControlBlock ctrlBlock, boolean createNew);

        void onDisconnect(UsbDevice device, UsbControlBlock ctrlBlock);

        void onCancel(UsbDevice device);
    }

    /**
     * An opened device.
     */
    public static final class UsbControlBlock {
        private final UsbDevice device;

        UsbControlBlock(UsbDevice device) {
            this.device = device;
        }

        public UsbDevice getDevice() {
            return device;
        }
    }

    private final Context context;
    private final UsbManager usbManager;
    private final OnDeviceConnectListener listener;
    private final List<DeviceFilter> filters = new ArrayList<>();
    private final Map<String, UsbControlBlock> opened = new HashMap<>();
    private boolean registered;

    private final BroadcastReceiver detachReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device != null && matches(device)) {
                UsbControlBlock ctrlBlock;
                synchronized (USBMonitor.this) {
                    ctrlBlock = opened.remove(device.getDeviceName());
                }
                if (ctrlBlock != null) {
                    listener.onDisconnect(device, ctrlBlock);
                }
                listener.onDettach(device);
            }
        }
    };

    public USBMonitor(Context context, OnDeviceConnectListener listener) {
        this.context = context;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        this.listener = listener;
    }

    public void setDeviceFilter(List<DeviceFilter> deviceFilters) {
        filters.clear();
        if (deviceFilters != null) {
            filters.addAll(deviceFilters);
        }
    }

    public synchronized boolean isRegistered() {
        return registered;
    }

    /**
     * Starts watching: every matching device already plugged in is reported as attached.
     */
    public synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        context.registerReceiver(detachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
        if (usbManager == null || usbManager.getDeviceList() == null) {
            return;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (matches(device)) {
                listener.onAttach(device);
            }
        }
    }

    public synchronized void unregister() {
        if (registered) {
            context.unregisterReceiver(detachReceiver);
        }
        registered = false;
        opened.clear();
    }

    /**
     * Opens device when the app holds the permission for it and reports it connected; otherwise
     * (no device, or no permission) reports the request cancelled.
     *
     * @return true when the device could not be opened
     */
    public synchronized boolean requestPermission(UsbDevice device) {
        if (device == null || usbManager == null || !usbManager.hasPermission(device)) {
            listener.onCancel(device);
            return true;
        }
        UsbControlBlock ctrlBlock = new UsbControlBlock(device);
        opened.put(device.getDeviceName(), ctrlBlock);
        listener.onConnect(device, ctrlBlock, true);
        return false;
    }

    private boolean matches(UsbDevice device) {
        if (filters.isEmpty()) {
            return true;
        }
        for (DeviceFilter filter : filters) {
            if (filter.matches(device)) {
                return true;
            }
        }
        return false;
    }
}
