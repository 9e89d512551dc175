/*
 * Carries an invitee's name, email and raw user id, and can be passed between Android components
 * as a Parcelable. The parcel constructor reads the three strings in the order writeToParcel
 * writes them. Equality and hashing use the name and email only.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import com.google.common.base.Objects;

public class InviteContact implements Parcelable {

    public static final Creator CREATOR = new Creator() {
        @Override
        public InviteContact createFromParcel(Parcel source) {
            return new InviteContact(source);
        }

        @Override
        public InviteContact[] newArray(int size) {
            return new InviteContact[size];
        }
    };

    private String name;
    private String email;
    private String userId;

    /**
     * Must read name, email, userId in that order to match writeToParcel.
     */
    public InviteContact(Parcel source) {
        name = source.readString();
        email = source.readString();
        userId = source.readString();
    }

    /**
     * The argument order is name, userId, email, which differs from the parcel order.
     */
    public InviteContact(String name, String userId, String email) {
        this.name = name;
        this.email = email;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InviteContact that = (InviteContact) o;

        // userId is left out, so two contacts with the same name and email but different ids are
        // equal and hash alike.
        return Objects.equal(name, that.name) && Objects.equal(email, that.email);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name, email);
    }

    @Override
    public String toString() {
        // Returns only the name, which is null if the contact was built with a null name.
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        // A null or empty id gives null; any other stored id goes through
        // NGChatUtil.extractUserKey.
        return TextUtils.isEmpty(userId) ? null : NGChatUtil.extractUserKey(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(userId);
    }
}
