/*
 * Adds a weight, starting at Long.MAX_VALUE, to the inherited pin time; the getter is protected,
 * so only subclasses and this package can read it.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.common;

public class WeightPinnableField extends PinnableField
{
    private static final long DEFAULT_VALUE = Long.MAX_VALUE;

    private transient long weight = DEFAULT_VALUE;

    protected final long getWeight()
    {
        return weight;
    }

    public final void setWeight(long weight)
    {
        this.weight = weight;
    }
}
