/*
 * A final class with no members, carrying neither state nor behavior.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

public final class EmptyMarker {
}
