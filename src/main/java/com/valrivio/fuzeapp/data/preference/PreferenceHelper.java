/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package com.valrivio.fuzeapp.data.preference;

public final class PreferenceHelper {
}
