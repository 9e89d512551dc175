/*
 * Holds one mutable selected flag, set at construction and changeable later.
 */
package com.valrivio.fuzeapp.ui.calls.model;

public class StarRating {
    private boolean selected;

    public StarRating(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
