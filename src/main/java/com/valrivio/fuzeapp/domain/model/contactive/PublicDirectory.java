/*
 * Carries a directory lookup result for one key: a geocode, a spam flag and score, and the raw
 * contacts it was drawn from. Fields are filled by the setters or by Gson, which matches JSON keys
 * to field names.
 */
package com.valrivio.fuzeapp.domain.model.contactive;

import com.valrivio.fuzeapp.domain.model.contact.RawContact;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PublicDirectory {

    private String geocode;
    /**
     * The JSON key isSpam is mapped onto the field isSpamValue, while isSpam() and setIsSpam()
     * keep the wire name.
     */
    @SerializedName("isSpam")
    private boolean isSpamValue;
    private String key;
    private ArrayList<RawContact> origins;
    private int spamScore;

    public final String getGeocode() {
        return geocode;
    }

    public final String getKey() {
        return key;
    }

    public final ArrayList<RawContact> getOrigins() {
        return origins;
    }

    public final int getSpamScore() {
        return spamScore;
    }

    public final boolean isSpam() {
        return isSpamValue;
    }

    public final void setGeocode(String geocode) {
        this.geocode = geocode;
    }

    public final void setIsSpam(boolean isSpam) {
        this.isSpamValue = isSpam;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setOrigins(ArrayList<RawContact> origins) {
        this.origins = origins;
    }

    public final void setSpamScore(int spamScore) {
        this.spamScore = spamScore;
    }
}
