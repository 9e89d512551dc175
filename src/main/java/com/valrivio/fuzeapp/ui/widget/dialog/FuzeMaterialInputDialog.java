/*
 * Single-line text entry dialog built on an inflated layout. The layout holds a title, an
 * EditText, a character counter and yes/no buttons. A text watcher removes newline characters as
 * they arrive and then refreshes the counter and the yes button's enabled state. Just before the
 * dialog shows, the dialog window is asked to keep the keyboard visible, and the activity's
 * soft-input mode is saved and switched to pan. Both buttons close through one path that hides the
 * keyboard, dismisses and restores the saved mode. The yes button then passes the text to the
 * callback.
 */
package com.valrivio.fuzeapp.ui.widget.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.UiUtil;

public final class FuzeMaterialInputDialog extends OkCancelBaseDialog {
    @BindView(R.id.dialog_button_yes)
    Button mPositiveButton;
    @BindView(R.id.dialog_button_no)
    Button mNegativeButton;
    @BindView(R.id.char_count_textview)
    FuzeTextView charCountTextView;
    @BindView(R.id.message_edittext)
    EditText messageEditText;
    @BindView(R.id.title)
    FuzeTextView titleTextView;

    /**
     * maxCharacters only labels the counter until setMaximumCharacterNumber also installs a length
     * filter. savedSoftInputMode is -1 until a mode has been saved.
     */
    private Callback callback;
    private int maxCharacters = 30;
    private boolean allowEmpty;
    private Activity activity;
    private int savedSoftInputMode = -1;

    /**
     * Private, so callers go through with(Activity); the Activity is needed to reach its window's
     * soft-input mode.
     */
    private FuzeMaterialInputDialog(Activity parentActivity) {
        super(parentActivity);
        this.activity = parentActivity;
        View view = View.inflate(activity, R.layout.dialog_input_message, null);
        // Binding has to happen before createDialog and before the buttons are configured, because
        // these lines use the bound fields.
        ButterKnife.bind(this, view);
        createDialog(view);
        mPositiveButton.setText(activity.getString(R.string.drawer_dialog_message_positive));
        mNegativeButton.setText(activity.getString(R.string.lkid_cancel));
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs. The EditText still holds its text,
                // so the message passed on is complete.
                closeDialog();
                if (callback != null) {
                    callback.onPositive(messageEditText.getText().toString());
                }
            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        messageEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // strip line breaks so the message stays on a single line
                int len = s.length();
                // Walks backwards so a deletion never shifts positions still to be visited. The
                // replace re-enters this watcher, which may shorten the text further, so the index
                // is kept within the current length.
                for (int i = len; i > 0; i = Math.min(i - 1, s.length())) {
                    CharSequence subSeq = s.subSequence(i - 1, i);
                    if (subSeq.toString().equals("\n")) {
                        s.replace(i - 1, i, "");
                    }
                }

                // The refresh uses the stripped text, so "ab\nc" ends as "abc" and the counter
                // shows 3/30.
                refreshInputState(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    public void setInitalMessage(String message) {
        // An empty string skips setText but still places the cursor at 0 and refreshes. A null
        // message would fail at message.length().
        if (!TextUtils.isEmpty(message)) {
            messageEditText.setText(message);
        }
        messageEditText.setSelection(message.length());
        refreshInputState(message);
    }

    public void setTitle(String message) {
        titleTextView.setText(message);

    }

    public static FuzeMaterialInputDialog with(Activity parentActivity) {
        return new FuzeMaterialInputDialog(parentActivity);
    }

    public FuzeMaterialInputDialog addCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    private void closeDialog() {
        UiUtil.hideInputMethod(getMaterialDialog().getCustomView());
        getMaterialDialog().dismiss();
        restoreSoftInputMode();
    }

    @Override
    protected Button getCancelButton() {
        return mNegativeButton;
    }

    @Override
    protected Button getOkButton() {
        return mPositiveButton;
    }

    @Override
    protected void onPreShow() {
        // The superclass calls this before showing, and it is the only place the activity's input
        // mode gets saved.
        prepareInputWindow();
    }

    private void prepareInputWindow() {
        getMaterialDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        saveAndSetSoftInputMode();
    }

    private void refreshInputState(String charSequence) {
        // For example, "hello" with the default limit gives "5/30". The yes button stays enabled
        // for empty text only if allowEmpty is set.
        charCountTextView.setText(charSequence.length() + "/" + maxCharacters);
        mPositiveButton.setEnabled(!TextUtils.isEmpty(charSequence) || allowEmpty);
    }

    private void saveAndSetSoftInputMode() {
        // The activity's current mode is remembered so that restoreSoftInputMode can put it back
        // after dismissal.
        savedSoftInputMode = activity.getWindow().getAttributes().softInputMode;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    public void setMaximumCharacterNumber(int maxCharacters) {
        this.maxCharacters = maxCharacters;
        messageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCharacters)});
    }

    private void restoreSoftInputMode() {
        // If the dialog closes without onPreShow having run, the sentinel -1 leaves the activity's
        // mode untouched.
        if (savedSoftInputMode != -1) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.softInputMode = savedSoftInputMode;
            activity.getWindow().setAttributes(params);
        }
    }

    public interface Callback {
        void onPositive(String message);
    }
}
