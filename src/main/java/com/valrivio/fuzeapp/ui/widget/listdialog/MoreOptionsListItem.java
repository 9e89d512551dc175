/*
 * Holds the data for one row of a more-options list: a value of type T that the row stands for, a
 * title, an optional subtitle, an icon resource id, a color and an enabled flag. Each setter
 * returns the item, so a row can be built in one chain.
 */
package com.valrivio.fuzeapp.ui.widget.listdialog;

public class MoreOptionsListItem<T> {

    private T choice;
    /**
     * Zero, the default, means no color was set, and the adapter then falls back to its generic
     * text color.
     */
    private int color;
    /**
     * Zero means no icon, and the adapter hides the icon view.
     */
    private int resourceId;
    private String subtitle;
    private String title;
    private boolean enabled = true;

    public final T getChoice() {
        return this.choice;
    }

    public int getColor() {
        return this.color;
    }

    public final int getResourceId() {
        return this.resourceId;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isEnabled() { return enabled; }

    public final MoreOptionsListItem<T> setChoice(T choice) {
        this.choice = choice;
        return this;
    }

    public final MoreOptionsListItem<T> setColor(int color) {
        this.color = color;
        return this;
    }

    public final MoreOptionsListItem<T> setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public final MoreOptionsListItem<T> setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public final MoreOptionsListItem<T> setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public final MoreOptionsListItem<T> setTitle(String title) {
        this.title = title;
        return this;
    }
}
