/*
 * Plain holder pairing a device string with a name string. ExternalSource keeps an array of these,
 * and both fields stay null until set.
 */
package com.valrivio.fuzeapp.domain.model.externalsource;

public class Descriptor {
    private String device;
    private String name;

    public final String getDevice() {
        return this.device;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
