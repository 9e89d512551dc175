/*
 * Holds a contact group's origin id and display name as a plain serializable pair, with no
 * equality, ordering or validation.
 */
package com.valrivio.fuzeapp.domain.model.contact.content;

import java.io.Serializable;

public class Group implements Serializable {

    private String originGroupId;
    private String name;

    public final String getName() {
        return name;
    }

    public final String getOriginGroupId() {
        return originGroupId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOriginGroupId(String originGroupId) {
        this.originGroupId = originGroupId;
    }

}
