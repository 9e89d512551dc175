/*
 * Shows a frameless dialog for renaming a group. It has a text field, a length counter, and a
 * toolbar whose save item appears only while the trimmed text is non-empty. Saving passes the text
 * to the callback and closes the dialog, but only when a callback is set and the text differs from
 * the initial message. The initial message and the character limit are read in onCreateView, so
 * setInitalMessage and setMaximumCharacterNumber must be called before the view is created. A text
 * watcher removes newlines and refreshes the counter and the save item after every edit.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class EditGroupNameDialogFragment extends DialogFragment {

    private Toolbar toolbar;
    /**
     * Defaults to 30. It is applied to the input and the counter only in onCreateView, so later
     * changes do not affect a view that is already shown.
     */
    private int MAXIMUM_CHARACTER_NUMBER = 30;

    public interface DrawerDialogCallback<T> {
        void onPositive(T name);
    }

    private DrawerDialogCallback callback;
    private FuzeEditText mInput;
    private FuzeTextView mCharsLeft;
    /**
     * After onCreateView this is never null; it holds the possibly truncated starting text that
     * submit compares against.
     */
    private String initialMessage;

    public static EditGroupNameDialogFragment newInstance() {
        return new EditGroupNameDialogFragment();
    }

    private void submit() {
        // The comparison uses the raw text, so " Team" counts as changed from "Team". When the
        // text is unchanged or no callback is set, save does nothing and the dialog stays open.
        if (callback != null && !mInput.getText().toString().equals(initialMessage)) {
            callback.onPositive(mInput.getText().toString());
            UiUtil.hideInputMethod(getView());
            this.dismiss();
        }
    }

    private void updateCharacterCount(String s) {
        String text = s.trim();
        int size = text.length();
        // The counter shows the trimmed length, so "  Team " displays "4/30" with the default
        // limit.
        mCharsLeft.setText(size + "/" + MAXIMUM_CHARACTER_NUMBER);
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
            // The first toolbar menu item is shown or hidden here, which needs the menu that
            // setupToolbar inflates, so setupToolbar must run before the first count update.
            toolbar.getMenu().getItem(0).setVisible(true);
        } else {
            toolbar.getMenu().getItem(0).setVisible(false);
        }
    }

    private void setupToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(getActivity().getString(R.string.lkid_rename_group));
        toolbar.setNavigationIcon(R.drawable.close_button);
        toolbar.setTitleTextColor(ResourceUtils.getColor(getActivity(), R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_save) {
                    submit();
                }
                return true;
            }
        });
        toolbar.inflateMenu(R.menu.menu_add_new_number);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AddNewDialogFragment);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_group_name, container, false);
        setHasOptionsMenu(false);
        setupToolbar(view);
        mInput = (FuzeEditText) view.findViewById(R.id.name_input);
        mCharsLeft = (FuzeTextView) view.findViewById(R.id.characters_counter);
        mCharsLeft.setVisibility(View.VISIBLE);
        mInput.setMaximumCharacterNumber(MAXIMUM_CHARACTER_NUMBER);
        if (!TextUtils.isEmpty(initialMessage)) {
            // A longer name is cut to the limit, and the cut text becomes initialMessage. A
            // 35-character name therefore shows its first 30 characters, and saving it without
            // edits is ignored.
            if (initialMessage.length() > MAXIMUM_CHARACTER_NUMBER) {
                initialMessage = initialMessage.substring(0, MAXIMUM_CHARACTER_NUMBER);
            }
            mInput.setText(initialMessage);
        } else {
            // A null or empty initial message becomes "" so that setSelection and the equality
            // check in submit work.
            initialMessage = "";
        }
        // Places the cursor at the end of the prefilled text.
        mInput.setSelection(initialMessage.length());
        // The watcher is added only after setText, so the prefilled text never triggered it; this
        // call sets the counter and the save item for the starting text.
        updateCharacterCount(initialMessage);

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Going from the end keeps earlier indices valid while newlines are removed,
                // including pasted ones. Each replace fires this watcher again, which may shorten
                // the text further, so the index is kept within the current length.
                for (int i = length; i > 0; i = Math.min(i - 1, s.length())) {
                    if (s.subSequence(i - 1, i).toString().equals("\n"))
                        s.replace(i - 1, i, "");
                }
                // The counter and save visibility are computed from the text after newlines have
                // been removed.
                updateCharacterCount(s.toString());
            }
        });
        return view;
    }

    /**
     * Returns this so that creation and setup can be chained.
     */
    public EditGroupNameDialogFragment setCallback(DrawerDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public void setInitalMessage(String initialMessage) {
        this.initialMessage = initialMessage;
    }

    public void setMaximumCharacterNumber(int number) {
        MAXIMUM_CHARACTER_NUMBER = number;
    }
}
