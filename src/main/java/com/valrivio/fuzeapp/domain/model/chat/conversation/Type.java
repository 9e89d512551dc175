/*
 * Attachment type tag that Gson maps from "meetingId" or "noteId".
 */
package com.valrivio.fuzeapp.domain.model.chat.conversation;

import com.google.gson.annotations.SerializedName;

public enum Type {
    @SerializedName("meetingId") MEETING_ID,
    @SerializedName("noteId") NOTE;
}
