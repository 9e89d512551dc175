/*
 * Pairs two TimePoint values as one open-to-close span; nothing here checks that open comes before
 * close or that either one is set, so both may be null.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.business;

import java.io.Serializable;

public class OpeningRange implements Serializable
{
    private TimePoint close;
    private TimePoint open;

    public final TimePoint getClose()
    {
        return close;
    }

    public final TimePoint getOpen()
    {
        return open;
    }

    public final void setClose(TimePoint close)
    {
        this.close = close;
    }

    public final void setOpen(TimePoint open)
    {
        this.open = open;
    }
}
