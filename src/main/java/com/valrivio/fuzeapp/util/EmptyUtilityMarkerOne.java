/*
 * A final class with no fields or methods; it cannot be subclassed.
 */
package com.valrivio.fuzeapp.util;

public final class EmptyUtilityMarkerOne {
}
