/*
 * Holds a ticker as two plain strings, an exchange and a name, both stored exactly as set and null
 * until then, with no format checks.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.business;

import java.io.Serializable;

public class Ticker implements Serializable
{
    private String exchange;
    private String name;

    public final String getExchange()
    {
        return exchange;
    }

    public final String getName()
    {
        return name;
    }

    public final void setExchange(String exchange)
    {
        this.exchange = exchange;
    }

    public final void setName(String name)
    {
        this.name = name;
    }
}
