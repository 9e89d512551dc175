/*
 * Adds bold, italic, strikethrough and preformatted items to the text-selection action mode of an
 * EditText. When one is picked, the selected text is replaced by its TextFormatter.format result,
 * the cursor is moved past it and the mode is closed. The EditText is held from construction, and
 * both callbacks read its current text and selection.
 */
package com.valrivio.fuzeapp.ui.ngchat.helper;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.valrivio.fuzeapp.R;

public class TextFormatterActionModeCallback implements ActionMode.Callback {
    private EditText editText;

    public TextFormatterActionModeCallback(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        Context ctx = editText.getContext();
        // CATEGORY_SECONDARY combined with 1 to 4 places these items among the system ones in this
        // fixed order.
        menu.add(0, R.id.bold, Menu.CATEGORY_SECONDARY | 1, ctx.getString(R.string.text_format_bold));
        menu.add(0, R.id.italics, Menu.CATEGORY_SECONDARY | 2, ctx.getString(R.string.text_format_italic));
        menu.add(0, R.id.strike_through, Menu.CATEGORY_SECONDARY | 3, ctx.getString(R.string.text_format_strikethrough));
        menu.add(0, R.id.preformatted, Menu.CATEGORY_SECONDARY | 4, ctx.getString(R.string.text_format_preformatted));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The selection bounds may be reversed when the selection was made backwards, so they are
        // normalized before the substring.
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        String originalMessage = editText.getText().toString();
        String selected = editText.getText().toString().substring(start, end);
        FormatType type = null;
        switch (item.getItemId()) {
            case R.id.bold:
                type = FormatType.BOLD;
                break;
            case R.id.italics:
                type = FormatType.ITALIC;
                break;
            case R.id.strike_through:
                type = FormatType.STRIKE;
                break;
            case R.id.preformatted:
                type = FormatType.PREFORMATTED;
                break;
            // Any other item leaves type null and returns false, so the action is left to default
            // handling.
            default:
        }
        if (type != null) {
            String i = TextFormatter.format(selected, type);
            editText.setText(originalMessage.substring(0, start) + i + originalMessage.substring(end));
            // The end moves by how much longer the formatted text is than the selection; e.g.
            // selection 2 to 5 with a formatted result of length 5 puts the cursor at 5 + 5 - 3 =
            // 7.
            editText.setSelection(end + i.length() - selected.length());
            mode.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }
}
