/*
 * Describes one linked service account with its owner names, email, token, expiry time, and active
 * and valid flags. Identity rests on serviceId alone: equals and hashCode ignore every other
 * field. Two records for the same service therefore compare equal even when their tokens or flags
 * differ. Changing serviceId while the object sits in a hash set or map breaks lookups of that
 * entry.
 */
package com.valrivio.fuzeapp.domain.model.contactive;

import com.google.common.base.Objects;

public class Service {
    private boolean active;
    private String email;
    private long expiration;
    private String fullName;
    private long serviceId;
    private String serviceName;
    private String serviceUserId;
    private String token;
    private boolean valid;
    private String vanityName;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // An exact class match is used instead of instanceof, so an instance of a subclass
            // never equals a plain Service, even with the same serviceId.
            if (getClass() != obj.getClass()) {
                return false;
            }
            Service other = (Service) obj;
            return Objects.equal(this.serviceId, other.serviceId);
        }
        return false;
    }

    public final String getEmail() {
        return this.email;
    }

    public final long getExpiration() {
        return this.expiration;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final long getServiceId() {
        return this.serviceId;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    public final String getServiceUserId() {
        return this.serviceUserId;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getVanityName() {
        return this.vanityName;
    }

    @Override
    public final int hashCode() {
        // Guava hashes the single boxed serviceId through its varargs array, which stays
        // consistent with equals because both use only that field.
        return Objects.hashCode(this.serviceId);
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isExpired() {
        // The expiry is compared with the current wall-clock time in milliseconds. An unset
        // expiration of 0 therefore counts as expired, and a value equal to the current time does
        // not.
        return this.expiration < System.currentTimeMillis();
    }

    public final boolean isValid() {
        return this.valid;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public final void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public final void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setValid(boolean valid) {
        this.valid = valid;
    }

    public final void setVanityName(String vanityName) {
        this.vanityName = vanityName;
    }
}
