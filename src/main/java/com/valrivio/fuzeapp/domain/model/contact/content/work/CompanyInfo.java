/*
 * Adds a company name and an origin field name to BaseField's origin id and URL; Work falls back
 * to this name when its own company text is empty.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.work;

import com.valrivio.fuzeapp.domain.model.contact.content.common.BaseField;

import java.io.Serializable;

public class CompanyInfo extends BaseField implements Serializable
{
    private String name;
    private String originFieldName;

    public final String getName()
    {
        return name;
    }

    public final String getOriginFieldName()
    {
        return originFieldName;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final void setOriginFieldName(String originFieldName)
    {
        this.originFieldName = originFieldName;
    }
}
