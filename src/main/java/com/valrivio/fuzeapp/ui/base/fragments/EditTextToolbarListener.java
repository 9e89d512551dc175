/*
 * Gives a searchable fragment access to the toolbar's edit field: tooltip visibility, text and
 * spans, the selection range, and inserting text at a position.
 */
package com.valrivio.fuzeapp.ui.base.fragments;

import android.text.SpannableString;

import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public interface EditTextToolbarListener {

    void showTooltip();
    void hideTooltip();

    FuzeEditText getEditText();
    void setText(SpannableString spannableString);

    String getText();
    int getSelectionStart();
    int getSelectionEnd();
    void setSelection(int currentSelection);

    void insert(int selectionStart, String text);
}
