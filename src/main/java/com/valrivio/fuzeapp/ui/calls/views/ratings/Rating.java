/*
 * Holds one parcelable checklist entry: a key, a value and a selected flag, each with a getter and
 * setter. writeToParcel and the Parcel constructor read and write by position, so both must keep
 * the same order: key, value, then selected as one byte.
 */
package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.os.Parcel;
import android.os.Parcelable;

public class Rating implements Parcelable {
    private String key;
    private String value;
    private boolean selected;

    public Rating(String key, String value, boolean selected) {
        this.key = key;
        this.value = value;
        this.selected = selected;
    }

    protected Rating(Parcel in) {
        key = in.readString();
        value = in.readString();
        // Any non-zero byte reads as selected, and writeToParcel writes only 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild single Rating objects and arrays of them from a Parcel.
     */
    public static final Creator<Rating> CREATOR = new Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel in) {
            return new Rating(in);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares no file descriptors in the parcelled content.
        return 0;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
