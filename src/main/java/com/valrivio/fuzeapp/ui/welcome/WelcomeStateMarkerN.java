/*
 * Declares an empty final class that has no fields, methods or state.
 */
package com.valrivio.fuzeapp.ui.welcome;

public final class WelcomeStateMarkerN {
}
