/*
 * Meeting access modes, each tied by SerializedName to a one-letter wire code.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

import com.google.gson.annotations.SerializedName;

public enum Mode {
    @SerializedName("O")
    OPEN,
    @SerializedName("R")
    PRIVATE,
    @SerializedName("W")
    LARGE;

    public String getSerializedName() {
        // Switches on ordinal, so reordering the constants would change the codes returned. It
        // repeats the annotations by hand: OPEN gives O, PRIVATE gives R, LARGE gives W.
        switch (ordinal()) {
            case 1:
                return "R";
            case 2:
                return "W";
            default:
                return "O";
        }
    }
}
