/*
 * Carries a single pin time that starts at -1 and changes only through the setter;
 * WeightPinnableField inherits it.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.common;

public class PinnableField
{
    private static final long DEFAULT_VALUE = -1L;

    private transient long pinTime = DEFAULT_VALUE;

    public final long getPinTime()
    {
        return pinTime;
    }

    public final void setPinTime(long pinTime)
    {
        this.pinTime = pinTime;
    }
}
