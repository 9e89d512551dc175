/*
 * Detects an attached USB audio device. A device counts when one of its interfaces has the audio
 * class and it is not a misc-class composite camera. isThereUsbHeadset and getUsbHeadsetName both
 * scan UsbManager.deviceList through hasUsbAudioInterfaceClass.
 */
package com.valrivio.fuzeapp.util

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.text.TextUtils

import com.valrivio.fuzeapp.R

// Miscellaneous device class with common subclass (UVC video devices)
fun UsbDevice.isUsbVideoCamera(): Boolean {
    return deviceClass == UsbConstants.USB_CLASS_MISC
            && deviceSubclass == 2
}

fun UsbDevice.hasUsbAudioInterfaceClass(): Boolean {
    if (isUsbVideoCamera()) {
        // ignore composite webcam devices
        return false
    }
    for (i in 0 until interfaceCount) {
        if (getInterface(i).interfaceClass == UsbConstants.USB_CLASS_AUDIO) {
            return true
        }
    }
    return false
}

fun Context.isThereUsbHeadset(): Boolean {
    // The safe cast yields null when the service is unavailable, which makes the result false.
    val usbManager = getSystemService(Context.USB_SERVICE) as? UsbManager
    val items = usbManager?.deviceList?.values
    return items?.find {
        it.hasUsbAudioInterfaceClass()
    } != null
}

fun Context.getUsbHeadsetName(): String {
    var result = getString(R.string.default_usb_headset_name)
    val usbManager = getSystemService(Context.USB_SERVICE) as? UsbManager
    val items = usbManager?.deviceList?.values
    // The first matching device wins; with no match or an empty productName, the string resource
    // default is returned.
    items?.find {
        it.hasUsbAudioInterfaceClass()
    }?.let {
        if (!TextUtils.isEmpty(it.productName)) {
            result = it.productName!!
        }
    }
    return result
}
