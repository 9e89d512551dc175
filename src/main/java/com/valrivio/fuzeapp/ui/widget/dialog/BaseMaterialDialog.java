/*
 * Subclasses the library's MaterialDialog so subclasses can build it from a Builder, and so
 * callers can replace its input EditText.
 */
package com.valrivio.fuzeapp.ui.widget.dialog;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

public class BaseMaterialDialog extends MaterialDialog {
    protected BaseMaterialDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    public void setInput(EditText editText) {
        input = editText;
    }
}
