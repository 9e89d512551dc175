/*
 * Phone-number entry dialog built on an inflated layout that contains a PhoneNumberInputView. The
 * dialog registers itself as that view's callback: each validity change enables or disables the
 * positive button, and the keyboard's done action submits. Both the positive button and the done
 * action lead to submitPhoneNumber. That method hands the entered number to the caller's callback,
 * hides the keyboard and dismisses the dialog. Just before the dialog shows, the keyboard is
 * opened on the input view. title, subtitle and callback return this so a caller can chain them
 * after with(context).
 */
package com.valrivio.fuzeapp.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;
import com.valrivio.fuzeapp.util.UiUtil;

public class FuzePhoneNumberInputDialog extends OkCancelBaseDialog
        implements PhoneNumberInputView.Callback {
    @BindView(R.id.phone_number_input)
    PhoneNumberInputView mPhoneNumberInput;
    @BindView(R.id.title)
    FuzeTextView titleTextView;
    @BindView(R.id.subtitle)
    FuzeTextView subtitleTextView;
    @BindView(R.id.dialog_button_no)
    Button mNegativeButton;
    @BindView(R.id.dialog_button_yes)
    Button mPositiveButton;

    private Callback callback;

    private FuzePhoneNumberInputDialog(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_phone_number_input, null);
        ButterKnife.bind(this, view);
        // Marked custom because the content is an inflated layout rather than a builder dialog.
        isCustom = true;
        createDialog(view);
        mPhoneNumberInput.setCallback(this);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPhoneNumber();
            }
        });
    }

    public FuzePhoneNumberInputDialog title(String text) {
        titleTextView.setText(text);
        return this;
    }

    public FuzePhoneNumberInputDialog subtitle(String text) {
        subtitleTextView.setText(text);
        return this;
    }

    public FuzePhoneNumberInputDialog callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    private void submitPhoneNumber() {
        if (callback != null) {
            // Reports first and then dismisses, so the callback runs while the dialog is still
            // showing.
            callback.onPhoneNumberDoneInputted(mPhoneNumberInput.getPhoneNumberEntered());
        }
        UiUtil.hideInputMethod(mPhoneNumberInput);
        dismiss();
    }

    public static FuzePhoneNumberInputDialog with(Context context) {
        return new FuzePhoneNumberInputDialog(context);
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
    public void onImeActionsDone() {
        // Submits whatever has been entered; the button's enabled state is not consulted on this
        // path.
        submitPhoneNumber();
    }

    @Override
    public void onPhoneNumberChanged(boolean isValidNumber) {
        // Keeps the positive button disabled while the input view reports an invalid number.
        mPositiveButton.setEnabled(isValidNumber);
    }

    @Override
    protected void onPreShow() {
        UiUtil.showInputMethod(mPhoneNumberInput);
    }

    public interface Callback {
        void onPhoneNumberDoneInputted(String phoneNumberEntered);
    }
}
