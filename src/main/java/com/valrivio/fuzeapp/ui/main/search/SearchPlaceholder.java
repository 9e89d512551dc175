/*
 * Holds only an empty final class with no members or behavior.
 */
package com.valrivio.fuzeapp.ui.main.search;

public final class SearchPlaceholder {}
