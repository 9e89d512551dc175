/*
 * Edit text that reports selection changes and text edits to one FuzeEditTextListener. Outside the
 * layout editor, the constructors apply a typeface through FuzeTextViewUtils. setListener installs
 * a single TextWatcher whose callbacks run in order for each edit: beforeTextChanged stores the
 * old text, onTextChanged stores the length delta, and afterTextChanged hands the new text, the
 * old text and the delta to the listener. previousText and lastChangeLength carry state between
 * those three callbacks.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;

/**
 * This class adds a OnSelectionChanged Listener rendering a onSelectionChanged method available and
 * a corresponding listener
 */
public class FuzeEditText extends AppCompatEditText {

    private String previousText;
    /**
     * Net length change of the latest edit is the inserted count minus the replaced count. Typing
     * one character gives 1, deleting one gives -1, and pasting 3 characters over a 1-character
     * selection gives 2.
     */
    private int lastChangeLength;
    private FuzeEditTextListener listener;
    private TextWatcher textWatcher;

    /**
     * Delegates with null attrs, so initTypeface receives no attribute set.
     */
    public FuzeEditText(Context context) {
        this(context, null);
    }

    public FuzeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            FuzeTextViewUtils.initTypeface(this, context, attrs);
        }
    }

    public FuzeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            FuzeTextViewUtils.initTypeface(this, context, attrs);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The null check covers selection changes that happen before any listener is set.
        if (listener != null) {
            listener.onSelectionChanged(selStart, selEnd);
        }
    }

    public void setListener(FuzeEditTextListener listener) {
        this.listener = listener;
        // Only the first call registers a watcher, and it reports to whatever listener is
        // current when it fires.
        if (textWatcher != null) {
            return;
        }
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setPreviousText(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLastChangeLength(count - before);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read when the edit fires. With no listener nothing is reported,
                // but previousText and lastChangeLength still update.
                if (getListener() != null) {
                    getListener().onTextChanged(s.toString(), getPreviousText(), getLastChangeLength());
                }
            }
        };
        this.addTextChangedListener(textWatcher);
    }

    public void setMaximumCharacterNumber(int max) {
        // Replaces every existing filter with a single LengthFilter, so filters set earlier are
        // dropped.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(max);
        setFilters(FilterArray);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.removeTextChangedListener(null);

        super.setText(text, type);
    }

    public interface FuzeEditTextListener {
        void onSelectionChanged(int selStart, int selEnd);
        void onTextChanged(String text, String previousText, int lastChangeLength);
    }

    private FuzeEditTextListener getListener() {
        return listener;
    }

    private String getPreviousText() {
        return previousText;
    }

    private int getLastChangeLength() {
        return lastChangeLength;
    }

    private void setLastChangeLength(int lastChangeLength) {
        this.lastChangeLength = lastChangeLength;
    }

    private void setPreviousText(String previousText) {
        this.previousText = previousText;
    }
}
