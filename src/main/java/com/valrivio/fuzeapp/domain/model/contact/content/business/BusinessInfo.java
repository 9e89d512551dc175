/*
 * Holds a set of business details as a mutable Serializable bean, where each getter returns the
 * field as stored and each setter replaces it with no checks or copies. Opening hours nest three
 * levels deep: OpeningTimes per day, each holding OpeningRange spans made of two TimePoint values.
 * Ticker entries sit alongside them. Every field is null until it is set.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.business;

import com.valrivio.fuzeapp.domain.type.contact.InstitutionType;

import java.io.Serializable;

public class BusinessInfo implements Serializable
{
    private String[] emailDomains;
    private String[] industries;
    private InstitutionType institutionType;
    /**
     * Holds one entry per day, and each entry carries its own array of open and close spans.
     */
    private OpeningTimes[] openingTimes;
    /**
     * Kept as text rather than a number, so whatever format it arrives in is stored unchanged.
     */
    private String peopleCount;
    private String[] specialties;
    private Ticker[] tickers;

    /**
     * Returns the stored array itself, so writing into it changes this object too.
     */
    public final String[] getEmailDomains()
    {
        return emailDomains;
    }

    public final String[] getIndustries()
    {
        return industries;
    }

    public final InstitutionType getInstitutionType()
    {
        return institutionType;
    }

    public final OpeningTimes[] getOpeningTimes()
    {
        return openingTimes;
    }

    public final String getPeopleCount()
    {
        return peopleCount;
    }

    public final String[] getSpecialties()
    {
        return specialties;
    }

    public final Ticker[] getTickers()
    {
        return tickers;
    }

    public final void setEmailDomains(String[] emailDomains)
    {
        this.emailDomains = emailDomains;
    }

    public final void setIndustries(String[] industries)
    {
        this.industries = industries;
    }

    public final void setInstitutionType(InstitutionType institutionType)
    {
        this.institutionType = institutionType;
    }

    public final void setOpeningTimes(OpeningTimes[] openingTimes)
    {
        this.openingTimes = openingTimes;
    }

    public final void setPeopleCount(String peopleCount)
    {
        this.peopleCount = peopleCount;
    }

    public final void setSpecialties(String[] specialties)
    {
        this.specialties = specialties;
    }

    public final void setTickers(Ticker[] tickers)
    {
        this.tickers = tickers;
    }
}
