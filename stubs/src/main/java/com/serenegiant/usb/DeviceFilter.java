// Stand-in for the device filter of the UVCCamera library (com.serenegiant.usb), which no registry
// serves: only the members the app calls. Reads the <usb-device> entries of an XML resource (the
// attributes vendor-id, product-id, class, subclass, protocol; a missing one matches anything).
package com.serenegiant.usb;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.hardware.usb.UsbDevice;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public final class DeviceFilter {

    private final int vendorId;
    private final int productId;
    private final int deviceClass;
    private final int deviceSubclass;
    private final int deviceProtocol;

    private DeviceFilter(int vendorId, int productId, int deviceClass, int deviceSubclass, int deviceProtocol) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.deviceClass = deviceClass;
        this.deviceSubclass = deviceSubclass;
        this.deviceProtocol = deviceProtocol;
    }

    public static List<DeviceFilter> getDeviceFilters(Context context, int deviceFilterXmlId) {
        List<DeviceFilter> filters = new ArrayList<>();
        try (XmlResourceParser parser = context.getResources().getXml(deviceFilterXmlId)) {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "usb-device".equals(parser.getName())) {
                    filters.add(new DeviceFilter(
                            readInt(parser, "vendor-id"),
                            readInt(parser, "product-id"),
                            readInt(parser, "class"),
                            readInt(parser, "subclass"),
                            readInt(parser, "protocol")));
                }
                event = parser.next();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the device filter resource " + deviceFilterXmlId, e);
        }
        return filters;
    }

    private static int readInt(XmlResourceParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        if (value == null || value.isEmpty()) {
            return -1;
        }
        return value.startsWith("0x") ? Integer.parseInt(value.substring(2), 16) : Integer.parseInt(value);
    }

    /**
     * Only the device's own descriptor fields are compared, whereas the library's filter also
     * matches class, subclass and protocol against each of the device's interfaces.
     */
    public boolean matches(UsbDevice device) {
        return (vendorId == -1 || device.getVendorId() == vendorId)
                && (productId == -1 || device.getProductId() == productId)
                && (deviceClass == -1 || device.getDeviceClass() == deviceClass)
                && (deviceSubclass == -1 || device.getDeviceSubclass() == deviceSubclass)
                && (deviceProtocol == -1 || device.getDeviceProtocol() == deviceProtocol);
    }
}
