/*
 * Describes one account holder by name, email, username, organization and id, along with the
 * devices and linked services that belong to it. The setters store the given lists directly and
 * the getters return those same references, so edits a caller makes to a list show up in this
 * object. Unset lists read as null.
 */
package com.valrivio.fuzeapp.domain.model.contactive;

import java.util.List;

public class User {
    private List<Device> devices;
    private String email;
    private String firstName;
    private String lastName;
    private long organizationId;
    /**
     * Service equality uses serviceId alone, so contains or remove on this list matches entries by
     * that id.
     */
    private List<Service> services;
    private long userId;
    private String username;

    public final List<Device> getDevices() {
        return this.devices;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final long getOrganizationId() {
        return this.organizationId;
    }

    public final List<Service> getServices() {
        return this.services;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public final void setServices(List<Service> services) {
        this.services = services;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
