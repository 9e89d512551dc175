/*
 * Gson-mapped conversation attachment holding a value string, a Type tag under the JSON key "id",
 * a free-form kind string, and optional meeting or walkie-talkie payloads. Equality and hashing
 * use only kind, id and value. Two attachments with the same identity but different nested
 * payloads therefore compare equal.
 */
package com.valrivio.fuzeapp.domain.model.chat.conversation;

import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.model.chat.message.WalkieTalkie;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Attachment {


    @SerializedName("value")
    private String mValue;

    /**
     * Holds the Type enum (meetingId or noteId) rather than an identifier string; an unrecognised
     * JSON value yields null.
     */
    @SerializedName("id")
    private Type mId;

    @SerializedName("kind")
    private String mkind;

    @SerializedName("meeting")
    private Meeting mMeeting;

    @SerializedName("walkieTalkie")
    private WalkieTalkie mWalkieTalkie;


    public final String getValue() {
        return mValue;
    }

    public final void setValue(String value) {
        this.mValue = value;
    }

    public final Type getId() {
        return mId;
    }

    public final void setId(Type id) {
        this.mId = id;
    }

    public String getKind() {
        return mkind;
    }

    public void setKind(String kind) {
        mkind = kind;
    }

    public Meeting getMeeting() {
        return mMeeting;
    }

    /**
     * A non-null result is how Conversation recognises the walkie-talkie attachment.
     */
    public WalkieTalkie getWalkieTalkie() {
        return mWalkieTalkie;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        Attachment that = (Attachment) o;
        // These three fields decide the containsAll checks that Conversation.equals runs on
        // attachment lists.
        return Objects.equals(mkind, that.mkind) &&
                Objects.equals(mId, that.mId) &&
                Objects.equals(mValue, that.mValue);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mkind, mId, mValue);
    }
}
