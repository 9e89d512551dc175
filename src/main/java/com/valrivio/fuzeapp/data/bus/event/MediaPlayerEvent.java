/*
 * Carries the file name passed at construction, exposed read-only.
 */
package com.valrivio.fuzeapp.data.bus.event;

public final class MediaPlayerEvent {

    String filenameBeingPlayed;

    public MediaPlayerEvent(String filenameBeingPlayed) {
        this.filenameBeingPlayed = filenameBeingPlayed;
    }

    public String getFilenameBeingPlayed() {
        return filenameBeingPlayed;
    }
}
