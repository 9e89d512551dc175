/*
 * Holds a rating summary made of a numeric value, a review count, an image URL and the latest
 * reviews. Gson's SerializedName maps the JSON key rating onto the value field, so the JSON name
 * and the Java name differ.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.rating;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rating implements Serializable
{
    private Review[] latestReviews;
    private String ratingImgUrl;
    private int reviewCount;
    /**
     * The Java field name can change without affecting Gson, since the JSON key comes from the
     * annotation.
     */
    @SerializedName("rating")
    private float value;

    public final Review[] getLatestReviews()
    {
        return latestReviews;
    }

    public final String getRatingImgUrl()
    {
        return ratingImgUrl;
    }

    public final int getReviewCount()
    {
        return reviewCount;
    }

    public final float getValue()
    {
        return value;
    }

    public final void setLatestReviews(Review[] latestReviews)
    {
        this.latestReviews = latestReviews;
    }

    public final void setRatingImgUrl(String ratingImgUrl)
    {
        this.ratingImgUrl = ratingImgUrl;
    }

    public final void setReviewCount(int reviewCount)
    {
        this.reviewCount = reviewCount;
    }

    public final void setValue(float value)
    {
        this.value = value;
    }
}
