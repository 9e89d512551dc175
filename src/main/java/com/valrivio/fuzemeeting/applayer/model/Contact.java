/*
 * Exposes a native contact's fields through a long handle: every getter forwards handle() to a
 * protected native method and returns its string or number. The two enum getters turn the native
 * long into a SWIG enum. Event subscription follows the same forwarding pattern, with the base
 * class holding the handle.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.contacts.IContact;

public class Contact extends EventObjectBase {

    public Contact(long handle) {
        super(handle);
    }

    public String getDescription() {
        return getDescription(handle());
    }

    protected native String getDescription(long handle);

    public String getHomeEmail() {
        return getHomeEmail(handle());
    }

    protected native String getHomeEmail(long handle);

    public String getLabel() {
        return getLabel(handle());
    }

    protected native String getLabel(long handle);

    public String getName() {
        return getName(handle());
    }

    protected native String getName(long handle);

    public String getPhoneNumber() {
        return getPhoneNumber(handle());
    }

    protected native String getPhoneNumber(long handle);

    public String getPhoto() {
        return getPhoto(handle());
    }

    protected native String getPhoto(long handle);

    public String getPreferredEmail() {
        return getPreferredEmail(handle());
    }

    protected native String getPreferredEmail(long handle);

    protected native long getPresence(long handle);

    public IContact.PresenceState getPresence() {
        // The native long is cast to int before lookup, so only its low 32 bits choose the
        // PresenceState constant; for example, a native value of 2 maps to whichever constant has
        // SWIG value 2.
        return IContact.PresenceState.swigToEnum((int) getPresence(handle()));
    }

    protected native long getType(long handle);

    public IContact.ContactType getType() {
        // Uses the same narrowing as getPresence, here into a ContactType;
        // ContactsManager.getContactList compares this result against its filter.
        return IContact.ContactType.swigToEnum((int) getType(handle()));
    }

    public String getWorkEmail() {
        return getWorkEmail(handle());
    }

    protected native String getWorkEmail(long handle);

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
