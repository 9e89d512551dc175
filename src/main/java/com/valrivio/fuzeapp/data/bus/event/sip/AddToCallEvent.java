/*
 * Carries the phone number string to add to a call. It is stored as given and returned unchanged.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

public class AddToCallEvent {

    private String phoneNumberToBeAdded;

    public AddToCallEvent(String phoneNumberToBeAdded){
        this.phoneNumberToBeAdded = phoneNumberToBeAdded;
    }

    public final String getPhoneNumberToBeAdded(){
        return this.phoneNumberToBeAdded;
    }
}
