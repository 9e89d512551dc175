/*
 * Holds the top-level fields of a warden response: a type string, a Grant and an Entity. The
 * setters store values without validation, so any field stays null until it is set or
 * deserialized.
 */
package com.valrivio.fuzeapp.domain.model.warden;

/**
 * entry point for warden response
 */
public class Data {

    private String type;
    private Grant grant;
    private Entity entity;

    public final String getType() {
        return type;
    }

    public final Grant getGrant() {
        return grant;
    }

    public final Entity getEntity() {
        return entity;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setGrant(Grant grant) {
        this.grant = grant;
    }

    public final void setEntity(Entity entity) {
        this.entity = entity;
    }
}
