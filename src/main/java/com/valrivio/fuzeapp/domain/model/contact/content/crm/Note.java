/*
 * Holds a note with a body, title, creation time and private flag. Identity comes only from the
 * inherited origin field id: equals and hashCode use it alone, so two notes with the same id match
 * even if their text differs, and two with null ids are equal. The natural order puts the smallest
 * creation date first.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.crm;

import com.valrivio.fuzeapp.domain.model.contact.content.common.BaseField;
import com.google.common.collect.ComparisonChain;

import java.io.Serializable;

import com.google.common.base.Objects;

public class Note extends BaseField implements Comparable<Note>, Serializable
{
    private String body;
    private long creationDate;
    private boolean isPrivate;
    private String title;

    public final boolean checkIsPrivate()
    {
        return isPrivate;
    }

    @Override
    public final int compareTo(Note other)
    {
        // Compares only creationDate, so 100 sorts before 200, and notes with equal dates compare
        // as 0.
        return ComparisonChain.start()
                .compare(getCreationDate(), other.getCreationDate())
                .result();
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Using getClass rather than instanceof means an instance of a Note subclass is never
        // equal to a plain Note.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        Note note = (Note) o;
        return Objects.equal(getOriginFieldId(), note.getOriginFieldId());
    }

    public final String getBody()
    {
        return body;
    }

    public final long getCreationDate()
    {
        return creationDate;
    }

    public final String getTitle()
    {
        return title;
    }

    @Override
    public final int hashCode()
    {
        return Objects.hashCode(getOriginFieldId());
    }

    public final void setBody(String body)
    {
        this.body = body;
    }

    public final void setCreationDate(long creationDate)
    {
        this.creationDate = creationDate;
    }

    public final void setIsPrivate(boolean isPrivate)
    {
        this.isPrivate = isPrivate;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }
}
