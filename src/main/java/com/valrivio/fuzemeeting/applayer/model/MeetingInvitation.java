/*
 * Exposes an invitee's email address and name. Each one is read by passing the stored native
 * handle to a native getter, and the class keeps no state of its own.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.AppLayerHandle;

public class MeetingInvitation extends AppLayerHandle {
    
    public MeetingInvitation(long handle) {
        super(handle);
    }
    
    protected native String getEmailAddress(long handle);
    public String getEmailAddress() {
        return getEmailAddress(handle());
    }
    
    protected native String getName(long handle);
    public String getName() {
        return getName(handle());
    }
}
