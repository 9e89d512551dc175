/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.valrivio.fuzeapp.ui.main.drawer;

public final class DrawerEmpty {}
