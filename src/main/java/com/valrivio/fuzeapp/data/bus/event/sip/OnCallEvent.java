/*
 * Carries the time and name strings shown for an ongoing call, plus a type marking it as a single
 * call or a multi call. All three are set once in the constructor and have no setters.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

public class OnCallEvent {

    private String time;
    private String name;

    public enum Type {
        SINGLE_CALL, MULTI_CALL;
    }

    private Type type;

    /**
     * The parameter order is time, name, then type; both Strings are plain text and are not
     * validated.
     */
    public OnCallEvent(String time, String name, Type type) {
        this.time = time;
        this.type = type;
        this.name = name;
    }

    public final String getName(){
        return this.name;
    }

    public final String getTime() {
        return this.time;
    }

    public final Type getType() {
        return this.type;
    }

}
