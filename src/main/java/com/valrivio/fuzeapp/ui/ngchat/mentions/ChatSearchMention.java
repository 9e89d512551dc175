package com.valrivio.fuzeapp.ui.ngchat.mentions;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatSearchMention extends Mention implements Parcelable {

    public static final Creator<ChatSearchMention> CREATOR = new Creator<ChatSearchMention>() {
        @Override
        public ChatSearchMention createFromParcel(Parcel parcel) {
            return new ChatSearchMention(parcel);
        }

        @Override
        public ChatSearchMention[] newArray(int size) {
            return new ChatSearchMention[size];
        }
    };

    /**
     * Reads label, command, display then time, the same order writeToParcel writes them; changing
     * one side alone corrupts the values.
     */
    private ChatSearchMention(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong());
    }

    private String label;
    private long time;

    /**
     * This class will hold a mention command and its display value
     *
     * @param command command
     * @param display display
     * @param time time
     * @param label label shown before the display value
     */
    public ChatSearchMention(String label, String command, String display, long time) {
        // Value is passed as null and position as 0; only command and display reach the parent.
        super(command, null, display, 0);
        this.label = label;
        // Length covers the label, one extra character and the display. For example, a label of
        // length 5 and a display of length 3 give 9.
        this.mLength = label.length() + 1 + display.length();
        this.time = time;
    }

    public String getLabel() {
        return label;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Label, command, display and time go into the parcel; length is recomputed on read.
        parcel.writeString(this.label);
        parcel.writeString(getCommand());
        parcel.writeString(getDisplay());
        parcel.writeLong(this.time);
    }
}
