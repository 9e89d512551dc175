/*
 * Carries one remote-control string, set in the constructor and read through its getter. The field
 * is package-visible rather than private.
 */
package com.valrivio.fuzeapp.data.bus.event.meetings;

public class RemoteControlEvent {

    String remoteControl;

    public RemoteControlEvent (String remoteControl){
        this.remoteControl = remoteControl;
    }

    public String getRemoteControl() {
        return remoteControl;
    }
}
