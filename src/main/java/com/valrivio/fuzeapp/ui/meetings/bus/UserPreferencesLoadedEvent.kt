/*
 * Data-free event signalling that user preferences have loaded.
 */
package com.valrivio.fuzeapp.ui.meetings.bus

class UserPreferencesLoadedEvent
