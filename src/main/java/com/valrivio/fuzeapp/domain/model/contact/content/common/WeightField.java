/*
 * Holds a non-transient weight starting at Long.MAX_VALUE, so Java serialization keeps it; the
 * getter is protected, so only subclasses and this package can read it.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.common;

import java.io.Serializable;

public class WeightField implements Serializable
{
    private static final long DEFAULT_VALUE = Long.MAX_VALUE;

    private long weight = DEFAULT_VALUE;

    protected final long getWeight()
    {
        return weight;
    }

    public final void setWeight(long weight)
    {
        this.weight = weight;
    }
}
