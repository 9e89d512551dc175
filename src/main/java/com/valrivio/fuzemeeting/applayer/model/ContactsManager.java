/*
 * Gives access to a native contacts store: the native side returns arrays of contact handles for
 * all contacts or recent contacts, and getContactList wraps them and can filter them by contact
 * type. Search objects are created natively and wrapped as ContactSearch.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.contacts.IContact;

import java.util.ArrayList;

public class ContactsManager extends EventObjectBase {

    public ContactsManager(long handle) {
        super(handle);
    }

    /**
     * Calls the native createSearch without a handle, unlike the other native calls here, which
     * all take handle().
     */
    public ContactSearch createSearch_() {
        return new ContactSearch(createSearch());
    }

    protected native long createSearch();

    /**
     * Builds a Contact for every handle, then keeps it only if the filter is null or equals its
     * type, preserving order. With handles a, b, c of types X, Y, X and filter X, the result is
     * [a, c]; with a null filter it is [a, b, c]. Every contact, kept or dropped, costs one native
     * getType call when a filter is given.
     */
    public Contact[] getContactList(long[] objectList, IContact.ContactType optionalFilter) {
        ArrayList<Contact> objects = new ArrayList<>();
        for (long object : objectList) {
            Contact contact = new Contact(object);
            if (optionalFilter == null || contact.getType() == optionalFilter) {
                objects.add(contact);
            }
        }
        return objects.toArray(new Contact[objects.size()]);
    }

    protected native long[] getContacts(long handle);

    public Contact[] getContacts(IContact.ContactType optionalFilter) {
        return getContactList(getContacts(handle()), optionalFilter);
    }


    protected native long[] getRecentContacts(long handle);

    public Contact[] getRecentContacts(IContact.ContactType optionalFilter) {
        return getContactList(getRecentContacts(handle()), optionalFilter);
    }

    protected native long subscribeForEvents(long handle, EventSink callback);

    @Override
    protected long subscribeForEvents_(final EventSink callback, final Object userData) {
        return subscribeForEvents(handle(), callback);
    }

    @Override
    protected void unsubscribeForEvents(final long callbackId) {
        unsubscribeForEvents(handle(), callbackId);
    }

    protected native void unsubscribeForEvents(long handle, long callbackId);
}
