/*
 * Carries the selected Room, set in the constructor and read through getItem.
 */
package com.valrivio.fuzeapp.data.bus.event;

import com.valrivio.fuzeapp.ui.rooms.models.Room;

public class RoomSelectedEvent {

    Room item;

    public RoomSelectedEvent(Room item) {
        this.item = item;
    }

    public Room getItem() {
        return item;
    }
}
