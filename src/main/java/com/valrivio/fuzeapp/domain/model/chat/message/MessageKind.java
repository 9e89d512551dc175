/*
 * Lists the message kinds carried in JSON under lowercase names, with UKNOWN as the fallback that
 * safeValueOf returns for names it does not recognize.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import com.google.gson.annotations.SerializedName;

public enum MessageKind {
    @SerializedName("message")
    MESSAGE,
    @SerializedName("upload")
    UPLOAD,
    @SerializedName("call")
    CALL,
    @SerializedName("kick")
    KICK,
    @SerializedName("invite")
    INVITE,
    @SerializedName("rename")
    RENAME,
    @SerializedName("meeting")
    MEETING,
    @SerializedName("pending")
    PENDING,
    UKNOWN;

    /**
     * Compares by name against each constant, so any non-null kind returns true and null returns
     * false.
     */
    public static boolean contains(MessageKind kind) {
        for (MessageKind pVal : MessageKind.values()) {
                if (pVal == null || kind==null)
                    continue;
                if (pVal.name().equals(kind.name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects the constant's Java name, such as "CALL", not the lowercase JSON form.
     */
    public static MessageKind safeValueOf(String kind) {
        try {
            return MessageKind.valueOf(kind);
        } catch (IllegalArgumentException e) {
            return MessageKind.UKNOWN;
        }
    }

}
