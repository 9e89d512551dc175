/*
 * Pairs a group id with the list of raw contacts in it; the list is stored and returned as the
 * same reference, never copied.
 */
package com.valrivio.fuzeapp.domain.model.contact;

import java.util.ArrayList;

public class Contact {
    private ArrayList<RawContact> contacts;
    private long groupId;

    public final ArrayList<RawContact> getContacts() {
        return this.contacts;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final void setContacts(ArrayList<RawContact> contacts) {
        this.contacts = contacts;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
