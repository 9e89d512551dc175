/*
 * Holds a piece of text with its start and end indexes and carries the three values through a
 * Parcel.
 */
package com.valrivio.fuzeapp.ui.ngchat.mentions;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentWord implements Parcelable {

    String text;
    int startIndex;
    int endIndex;

    public CurrentWord(String text, int startIndex, int endIndex) {
        this.text = text;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Reads text, start, then end, the same order writeToParcel writes them; changing one side
     * alone mixes up the values.
     */
    protected CurrentWord(Parcel in) {
        text = in.readString();
        startIndex = in.readInt();
        endIndex = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<CurrentWord> CREATOR = new Creator<CurrentWord>() {
        @Override
        public CurrentWord createFromParcel(Parcel in) {
            return new CurrentWord(in);
        }

        @Override
        public CurrentWord[] newArray(int size) {
            return new CurrentWord[size];
        }
    };

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(startIndex);
        dest.writeInt(endIndex);
    }
}
