/*
 * Holds a meeting room's name, city and account string, and derives a numeric room id from the key
 * part of that account. Equality compares only this id.
 */
package com.valrivio.fuzeapp.ui.rooms.models;

import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

public class Room {
    long roomId;
    String ngAccount;
    String roomName;
    String roomCity;

    public Room(String roomName, String ngAccount, String roomCity) {
        this.roomName = roomName;
        // Long.parseLong throws NumberFormatException when the extracted key is not a decimal
        // long, so such an account makes construction fail.
        roomId = Long.parseLong(NGChatUtil.extractUserKey(ngAccount));
        this.ngAccount = ngAccount;
        this.roomCity = roomCity;
    }

    @Override
    public boolean equals(Object other) {
        boolean isSame = false;

        if (!(other instanceof Room)) {
            return false;
        }

        Room oth = (Room) other;
        if (oth.getRoomId() == getRoomId()) {
            isSame = true;
        }

        return isSame;
    }

    public String getRoomCity() { return this.roomCity; }

    public long getRoomId() { return roomId; }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNgAccount() {
        // When ngAccount is null, an account string is generated from roomId, so callers get a
        // non-null value from this fallback.
        return ngAccount == null ? NGChatUtil.generateUserKey(String.valueOf(roomId)) : ngAccount;
    }

}
