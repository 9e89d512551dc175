/*
 * Modes the app bar controller tracks to decide what a mode switch toggles.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.appbar;

enum AppBarStatus {
    BOARD, SEARCH, VOICEMAIL
}
