/*
 * Declares an empty class that cannot be extended and has no members.
 */
package com.valrivio.fuzeapp.domain.model.sit;

public final class SitMarker {
}
