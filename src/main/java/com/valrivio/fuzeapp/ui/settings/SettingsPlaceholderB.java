package com.valrivio.fuzeapp.ui.settings;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class SettingsPlaceholderB {

}
