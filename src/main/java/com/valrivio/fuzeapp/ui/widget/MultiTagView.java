/*
 * Keeps the tag names and their views in two lists that share indices, and lays the tag views out
 * as the first children of the flexbox with the text field as the last child. updateTags rebuilds
 * both lists from scratch, removeTagAt drops one index from both, and tag taps go through
 * onTagClicked, which allows at most one selected tag and reports the index. Text changes and key
 * presses in the field are only forwarded to the listeners set through the setters; acting on
 * them, such as removing a tag, is left to those listeners.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipient field: one tag per chosen name, followed by a text field for typing the next one.
 * Tags wrap onto new lines. A tapped tag becomes selected (tapping it again deselects it), and
 * backspaces in the empty text field are reported so the caller can remove a tag.
 */
public class MultiTagView extends FlexboxLayout {

    public interface EditTextChangedListener {
        void onEditTextChanged(CharSequence charSequence, int start, int before, int count);
    }

    public interface TagChangeListener {
        /**
         * @param selectedTagIndex index of the tapped tag
         * @param isSelected       whether the tag was already selected when tapped
         */
        void onTagClick(int selectedTagIndex, boolean isSelected);
    }

    public interface EditTextKeyListener {
        void onKeyPressed(KeyEvent keyEvent);
    }

    /**
     * Entry i here is the name shown by tagViews entry i and by child i of the layout; getTags
     * returns this list itself, so it reflects later changes.
     */
    private final List<String> tags = new ArrayList<>();
    private final List<TextView> tagViews = new ArrayList<>();
    private MultiTagViewEditText editText;
    private EditTextChangedListener editTextListener;
    private TagChangeListener tagChangeListener;
    private EditTextKeyListener editTextKeyListener;

    public MultiTagView(Context context) {
        super(context);
        init(context);
    }

    public MultiTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setFlexWrap(FlexWrap.WRAP);
        editText = new MultiTagViewEditText(context);
        editText.setBackground(null);
        // 60 dp in pixels: at density 2.0 the field is at least 120 px wide, so with wrapping on
        // it moves to a new line rather than shrinking next to the last tag.
        editText.setMinWidth((int) (60 * context.getResources().getDisplayMetrics().density));
        // A finger's height, and a hint that says what to type while the field is empty.
        editText.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        editText.setHint(R.string.fuzeloc_search_inputlabelpeople);
        editText.setHintTextColor(0xFF757575);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editTextListener != null) {
                    editTextListener.onEditTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setKeyListener(new MultiTagViewEditText.KeyListener() {
            @Override
            public void onKeyPressed(KeyEvent event) {
                if (editTextKeyListener != null) {
                    editTextKeyListener.onKeyPressed(event);
                }
            }
        });
        // Being the first child added, the field sits at index 0 until tags are inserted ahead of
        // it.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public MultiTagViewEditText getEditText() {
        return editText;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Shows exactly the given names as tags, in order, and empties the typed query.
     */
    public void updateTags(List<String> names) {
        editText.setText("");
        // Only the tag views are removed from the layout; the text field is kept.
        for (TextView tagView : tagViews) {
            removeView(tagView);
        }
        tagViews.clear();
        tags.clear();
        if (names != null) {
            for (String name : names) {
                addTag(name);
            }
        }
    }

    private void addTag(String name) {
        final TextView tagView = new TextView(getContext());
        float density = getResources().getDisplayMetrics().density;
        // 6 dp in pixels; at density 3.0 this is 18 px, giving 36 px side padding, 18 px top and
        // bottom padding and 9 px margins.
        int padding = (int) (6 * density);
        tagView.setPadding(padding * 2, padding, padding * 2, padding);
        tagView.setText(name);
        tagView.setMinHeight((int) (48 * density));
        tagView.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * density);
        tagView.setBackground(background);
        updateTagLook(tagView, false);
        tagView.setOnClickListener(this::onTagClicked);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        // Tags go before the text field, which always stays last.
        addView(tagView, tagViews.size(), params);
        tagViews.add(tagView);
        tags.add(name);
    }

    private void onTagClicked(View view) {
        // Position in tagViews is the tag index reported to the listener; a view no longer in the
        // list is ignored.
        int index = tagViews.indexOf(view);
        if (index < 0) {
            return;
        }
        // Read before everything is deselected, so a second tap deselects: tapping unselected tag
        // 2 selects it and reports (2, false); tapping it again leaves all tags unselected and
        // reports (2, true).
        boolean wasSelected = view.isSelected();
        setAllTextViewsUnSelected();
        if (!wasSelected) {
            view.setSelected(true);
            updateTagLook((TextView) view, true);
        }
        if (tagChangeListener != null) {
            tagChangeListener.onTagClick(index, wasSelected);
        }
    }

    private static void updateTagLook(TextView tagView, boolean selected) {
        ((GradientDrawable) tagView.getBackground()).setColor(selected ? Color.DKGRAY : Color.LTGRAY);
        tagView.setTextColor(selected ? Color.WHITE : Color.BLACK);
    }

    public void removeTagAt(int index) {
        if (index < 0 || index >= tagViews.size()) {
            return;
        }
        // Removing the same index from both lists keeps them aligned; later tags shift down by
        // one, and an out-of-range index changes nothing.
        removeView(tagViews.remove(index));
        tags.remove(index);
    }

    /**
     * Only changes the selected state and look; the tag listener is not called.
     */
    public void setAllTextViewsUnSelected() {
        for (TextView tagView : tagViews) {
            tagView.setSelected(false);
            updateTagLook(tagView, false);
        }
    }

    public void setEditTextCursorVisible(boolean visible) {
        editText.setCursorVisible(visible);
    }

    /**
     * Focuses the text field and brings up the keyboard for it.
     */
    public void requestEditTextFocus() {
        editText.requestFocus();
        // The keyboard is requested with SHOW_IMPLICIT, and skipped when no input method manager
        // is available.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setEditTextListener(EditTextChangedListener listener) {
        this.editTextListener = listener;
    }

    public void setTagChangeListener(TagChangeListener listener) {
        this.tagChangeListener = listener;
    }

    public void setEditTextKeyListener(EditTextKeyListener listener) {
        this.editTextKeyListener = listener;
    }
}
