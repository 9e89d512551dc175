package com.valrivio.fuzeapp.domain.model.chat.message;

import h9.c_2;

public enum MessageKind {
    @c_2("message")
    MESSAGE,
    @c_2("upload")
    UPLOAD,
    @c_2("call")
    CALL,
    @c_2("kick")
    KICK,
    @c_2("invite")
    INVITE,
    @c_2("rename")
    RENAME,
    @c_2("meeting")
    MEETING,
    @c_2("pending")
    PENDING,
    UKNOWN;

    /**
     * True for every non-null kind, since each constant appears in values(). Only null returns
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
     * Matches constant names exactly, so "CALL" gives CALL but "call" gives UKNOWN.
     */
    public static MessageKind safeValueOf(String kind) {
        try {
            return MessageKind.valueOf(kind);
        } catch (IllegalArgumentException e) {
            return MessageKind.UKNOWN;
        }
    }

}
