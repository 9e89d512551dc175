/*
 * Lists the two inbox kinds, recents and favorites.
 */
package com.valrivio.fuzeapp.ui.inbox;

public enum InboxType {
    RECENTS, FAVORITES;
}
