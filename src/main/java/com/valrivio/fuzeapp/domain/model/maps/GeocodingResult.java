/*
 * Wraps a geocoding status string. The address counts as resolved only when the status equals OK
 * in any letter case.
 */
package com.valrivio.fuzeapp.domain.model.maps;

public class GeocodingResult {
    private static final String STATUS_OK = "OK";
    private String status;

    public final String getStatus() {
        return this.status;
    }

    /**
     * equalsIgnoreCase returns false for a null argument, so a missing status counts as
     * unresolved.
     */
    public boolean isAddressResolved() {
        return STATUS_OK.equalsIgnoreCase(this.status);
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
