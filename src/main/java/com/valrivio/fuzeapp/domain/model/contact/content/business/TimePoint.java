/*
 * Holds an hour and a minute as separate ints, both 0 by default; the setters accept any int, so
 * no range is enforced here.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.business;

import java.io.Serializable;

public class TimePoint implements Serializable
{
    private int hour;
    private int minute;

    public final int getHour()
    {
        return hour;
    }

    public final int getMinute()
    {
        return minute;
    }

    public final void setHour(int hour)
    {
        this.hour = hour;
    }

    public final void setMinute(int minute)
    {
        this.minute = minute;
    }
}
