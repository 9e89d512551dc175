/*
 * Describes one uploaded file by its id, name, extension, size, image dimensions, color and
 * duration. It is read from JSON by field keys and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types, because a Parcel is read back by position. CREATOR is what the
 * framework uses to rebuild instances.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Upload implements Parcelable {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("ext")
    private String mExt;
    @SerializedName("size")
    private long mSize;
    @SerializedName("height")
    private int mHeight;
    @SerializedName("width")
    private int mWidth;
    @SerializedName("color")
    private String mColor;
    @SerializedName("duration")
    private int mDuration;

    public final String getId() {
        return mId;
    }

    public final void setId(String id) {
        mId = id;
    }

    /**
     * Replaces every colon with an underscore on read, while the stored name and the parcelled
     * value keep the original; null passes through as null.
     */
    public final String getName() {
        return mName != null ? mName.replaceAll(":", "_"): mName;
    }

    public final void setName(String name) {
        this.mName = name;
    }

    public final String getExt() {
        return mExt;
    }

    public final void setExt(String ext) {
        mExt = ext;
    }

    public final long getSize() {
        return mSize;
    }

    public final void setSize(long size) {
        mSize = size;
    }

    public final int getHeight() {
        return mHeight;
    }

    public final void setHeight(int height) {
        mHeight = height;
    }

    public final int getWidth() {
        return mWidth;
    }

    public final void setWidth(int width) {
        mWidth = width;
    }

    public final String getColor() {
        return mColor;
    }

    public final void setColor(String color) {
        mColor = color;
    }

    public final int getDuration() {
        return mDuration;
    }

    public final void setDuration(int duration) {
        mDuration = duration;
    }


    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is id, name, ext, size, height, width, color, duration; any field added here
     * must be read at the same position in Upload(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mExt);
        dest.writeLong(this.mSize);
        dest.writeInt(this.mHeight);
        dest.writeInt(this.mWidth);
        dest.writeString(this.mColor);
        dest.writeInt(this.mDuration);
    }

    /**
     * Keeps a no-argument constructor available alongside Upload(Parcel), so instances can be
     * built empty and filled through setters.
     */
    public Upload() {
    }

    protected Upload(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mExt = in.readString();
        this.mSize = in.readLong();
        this.mHeight = in.readInt();
        this.mWidth = in.readInt();
        this.mColor = in.readString();
        this.mDuration = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of the requested size.
     */
    public static final Parcelable.Creator<Upload> CREATOR = new Parcelable.Creator<Upload>() {
        @Override
        public Upload createFromParcel(Parcel source) {
            return new Upload(source);
        }

        @Override
        public Upload[] newArray(int size) {
            return new Upload[size];
        }
    };
}
