/*
 * Groups the OpeningRange spans for one day, with the day held as free text; a day with several
 * spans keeps them all in the intervals array in the order given.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.business;

import java.io.Serializable;

public class OpeningTimes implements Serializable
{
    private String day;
    private OpeningRange[] intervals;

    public final String getDay()
    {
        return day;
    }

    public final OpeningRange[] getIntervals()
    {
        return intervals;
    }

    public final void setDay(String day)
    {
        this.day = day;
    }

    public final void setIntervals(OpeningRange[] intervals)
    {
        this.intervals = intervals;
    }
}
