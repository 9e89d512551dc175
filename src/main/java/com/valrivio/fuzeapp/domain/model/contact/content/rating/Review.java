/*
 * Holds one review as a date stored as a long, a float rating and its text; values are kept
 * exactly as set, with no range or null checks.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.rating;

import java.io.Serializable;

public class Review implements Serializable
{
    private long date;
    private float rating;
    private String text;

    public final long getDate()
    {
        return date;
    }

    public final float getRating()
    {
        return rating;
    }

    public final String getText()
    {
        return text;
    }

    public final void setDate(long date)
    {
        this.date = date;
    }

    public final void setRating(float rating)
    {
        this.rating = rating;
    }

    public final void setText(String text)
    {
        this.text = text;
    }
}
