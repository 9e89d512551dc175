/*
 * Turns the proximity sensor off whenever a video call screen resumes, and requires subclasses to
 * accept a profile contact for display.
 */
package com.valrivio.fuzeapp.ui.videocalls;

import com.valrivio.fuzeapp.ui.calls.views.base.SensorFragment;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;

public abstract class VideoCallSensorFragment extends SensorFragment {


    @Override
    public void onResume() {
        super.onResume();
        setProximitySensorEnable(false);
    }


    abstract public void bindFromProfileContact(ProfileContact profileCnt);
}
