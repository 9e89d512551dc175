/*
 * Pairs a Name with a position string; Work keeps lists of these for managers and subordinates,
 * read from the JSON keys manager and subordinate.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.work;

import com.valrivio.fuzeapp.domain.model.contact.content.Name;

import java.io.Serializable;

public class Employee implements Serializable
{
    private Name name;
    private String position;

    public final Name getName()
    {
        return name;
    }

    public final String getPosition()
    {
        return position;
    }

    public final void setName(Name name)
    {
        this.name = name;
    }

    public final void setPosition(String position)
    {
        this.position = position;
    }
}
