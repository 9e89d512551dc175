/*
 * Holds one row of a single-choice list: the value of type T it stands for, its display text, and
 * whether it is the selected row. Each setter returns the item for chaining.
 */
package com.valrivio.fuzeapp.ui.widget.listdialog;

public class SingleChoiceListItem<T> {

    private T choice;
    private String text;
    /**
     * The adapter copies this into the selected state of the row's text view and image view.
     */
    private boolean selected;

    public T getChoice() {
        return choice;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public SingleChoiceListItem<T> setChoice(T choice) {
        this.choice=choice;

        return this;
    }

    public SingleChoiceListItem<T> setSelected(boolean selected) {
        this.selected=selected;

        return this;
    }

    public SingleChoiceListItem<T> setText(String text) {
        this.text=text;

        return this;
    }
}
