/*
 * Holds the data for one BottomSheetAdapter row: the text, its title, resource ids for the icon
 * and colours, and the bold and checked flags. The three constructors fill different subsets of
 * these fields. Fields a constructor skips keep Java defaults: null for title, 0 for colour ids
 * and false for bold. BottomSheetAdapter.bind reads these as no title, no colour override and
 * plain text.
 */
package com.valrivio.fuzeapp.ui.ngchat;

public class BottomSheetAdapterItem {
    String string;
    int divider;
    int drawable;
    int type;
    int textColor;
    int backgroundColor;
    int tintIconColor;
    String title;
    /**
     * Read directly by BottomSheetAdapter.ItemHolder.bind, which is in the same package; this
     * field has no getter.
     */
    boolean bold;
    boolean checked;
    int titleTextColor;

    /**
     * The only constructor that sets a title and its colour.
     */
    public BottomSheetAdapterItem(int type, String title, int titleColor, String string, int textColor, int drawable, int backgroundColor, boolean checked) {
        this.title = title;
        this.type = type;
        this.string = string;
        this.drawable = drawable;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.checked = checked;
        this.titleTextColor = titleColor;
    }

    public BottomSheetAdapterItem(int type, String string, int textColor, int drawable, int backgroundColor, boolean checked) {
        this.type = type;
        this.string = string;
        this.drawable = drawable;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.checked = checked;
    }

    /**
     * The only constructor that sets bold.
     */
    public BottomSheetAdapterItem(int type, String string, boolean bold, int textColor, int drawable, int backgroundColor, boolean checked) {
        this.type = type;
        this.string = string;
        this.drawable = drawable;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.bold = bold;
        this.checked = checked;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getString() {
        return string;
    }

    public boolean isHeaderRow() {
        // An item with drawable id 0 or any negative value counts as a header row and is drawn
        // without an icon.
        return this.drawable <= 0;
    }

    public int getType() {
        return type;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setDivider(int divider) {
        this.divider = divider;
    }

    public int getTintIconColor() {
        return tintIconColor;
    }

    /**
     * Returns this, so the tint can be set in the same expression as the constructor.
     */
    public BottomSheetAdapterItem setTintIconColor(int tintIconColor) {
        this.tintIconColor = tintIconColor;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTitleTextColor() {
        return this.titleTextColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return this.checked;
    }
}
