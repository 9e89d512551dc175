package com.valrivio.fuzeapp.domain.model.contact.content.common;

/**
 * Origin id is what Note and Opportunity use for equals and hashCode. This class is
 * Serializable, so Java serialization of a subclass keeps these two fields.
 */
public class BaseField implements java.io.Serializable
{
    private String originFieldId;
    private String originFieldUrl;

    public final String getOriginFieldId()
    {
        return originFieldId;
    }

    public final String getOriginFieldUrl()
    {
        return originFieldUrl;
    }

    public final void setOriginFieldId(String originFieldId)
    {
        this.originFieldId = originFieldId;
    }

    public final void setOriginFieldUrl(String originFieldUrl)
    {
        this.originFieldUrl = originFieldUrl;
    }
}
