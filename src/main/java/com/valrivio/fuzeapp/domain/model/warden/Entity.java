/*
 * Holds a user's warden identity: full name, numeric user and tenant ids, a tenant key, user keys
 * and an Origin. The numeric ids default to 0 until set, and the reference fields default to null.
 */
package com.valrivio.fuzeapp.domain.model.warden;

/**
 * user entity warden info class
 */
public class Entity {

    private String fullName;
    private long userId;
    private long tenantId;
    private String tenantKey;
    private String[] userKeys;
    private Origin origin;

    public final String getFullName() {
        return fullName;
    }

    public final long getUserId() {
        return userId;
    }

    public final long getTenantId() {
        return tenantId;
    }

    public final String getTenantKey() {
        return tenantKey;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its elements changes
     * this entity.
     */
    public final String[] getUserKeys() {
        return userKeys;
    }

    public final Origin getOrigin() {
        return origin;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * here.
     */
    public final void setUserKeys(String[] userKeys) {
        this.userKeys = userKeys;
    }

    public final void setOrigin(Origin origin) {
        this.origin = origin;
    }
}
