/*
 * Event carrying the screen sharer's name, which may be null.
 */
package com.valrivio.fuzeapp.ui.meetings.bus

data class ScreenSharerNameChanged(val sharerName: String?)
