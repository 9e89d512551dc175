/*
 * Holds an opportunity's amount, currency, stage, probability, and creation and close dates. As in
 * Note, equals and hashCode rest only on the inherited origin field id, so two opportunities with
 * the same id are equal whatever their other fields, and null ids match each other. The natural
 * order sorts by close date alone, smallest first.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.crm;

import com.valrivio.fuzeapp.domain.model.contact.content.common.BaseField;
import com.google.common.collect.ComparisonChain;

import java.io.Serializable;

import com.google.common.base.Objects;

public class Opportunity extends BaseField implements Comparable<Opportunity>, Serializable
{
    /**
     * Stored as a float, so large or fractional amounts may not be held exactly.
     */
    private float amount;
    private long closeDate;
    private long creationDate;
    private String currency;
    private String name;
    /**
     * Stored as given, with no range check, so any int is accepted.
     */
    private int probability;
    private String stage;

    @Override
    public final int compareTo(Opportunity other)
    {
        // Only closeDate is compared, so 5 against 9 gives a negative result, and equal close
        // dates give 0 even when the creation dates differ.
        return ComparisonChain.start()
                .compare(getCloseDate(), other.getCloseDate())
                .result();
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // An exact class match is required, so an instance of a subclass never equals an
        // Opportunity.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        Opportunity that = (Opportunity) o;
        return Objects.equal(getOriginFieldId(), that.getOriginFieldId());
    }

    public final float getAmount()
    {
        return amount;
    }

    public final long getCloseDate()
    {
        return closeDate;
    }

    public final long getCreationDate()
    {
        return creationDate;
    }

    public final String getCurrency()
    {
        return currency;
    }

    public final String getName()
    {
        return name;
    }

    public final int getProbability()
    {
        return probability;
    }

    public final String getStage()
    {
        return stage;
    }

    @Override
    public final int hashCode()
    {
        return Objects.hashCode(getOriginFieldId());
    }

    public final void setAmount(float amount)
    {
        this.amount = amount;
    }

    public final void setCloseDate(long closeDate)
    {
        this.closeDate = closeDate;
    }

    public final void setCreationDate(long creationDate)
    {
        this.creationDate = creationDate;
    }

    public final void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final void setProbability(int probability)
    {
        this.probability = probability;
    }

    public final void setStage(String stage)
    {
        this.stage = stage;
    }
}
