/*
 * Serves as the base for call screens that report their call id, accept a profile contact for a
 * call, and turn the proximity sensor on each time they resume.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;

public abstract class  CallSensorFragment extends PhoneStateAwareFragment {
    public abstract void bindFromProfileContact(int callId, ProfileContact data);

    public abstract int getCallId();

    @Override
    public void onResume() {
        super.onResume();
        setProximitySensorEnable(true);
    }
}
