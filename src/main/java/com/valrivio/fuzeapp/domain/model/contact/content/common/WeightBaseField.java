/*
 * Adds to BaseField a weight that starts at Long.MAX_VALUE; being transient, it is skipped by Java
 * serialization and reads back as 0.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.common;

public class WeightBaseField extends BaseField
{
    private static final long DEFAULT_VALUE = Long.MAX_VALUE;

    private transient long weight = DEFAULT_VALUE;

    public final long getWeight()
    {
        return weight;
    }

    public final void setWeight(long weight)
    {
        this.weight = weight;
    }
}
