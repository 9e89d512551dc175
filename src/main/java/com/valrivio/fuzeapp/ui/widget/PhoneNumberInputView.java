/*
 * Wraps a country-code button and a phone-number field, composes "+" plus the selected country's
 * calling code plus the typed digits, and reports whether the result is a valid number.
 * Construction inflates one of three layouts from style attributes, binds the views, hooks the
 * text watcher and IME action, then selects an initial country from the device region. Each text
 * change, and each country picked in the bottom sheet, rebuilds fullNumber and passes its validity
 * to the Callback. Position 0 in the country list is treated throughout as "no country selected":
 * setSelectedCountryPosition ignores it and the watcher skips it.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.phonenumber.Country;
import com.valrivio.fuzeapp.ui.settings.dualpane.DefaultCountryBottomSheetDialog;
import com.valrivio.fuzeapp.util.CountryCodePhoneMatcher;
import com.valrivio.fuzeapp.util.CountryCodeUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberInputView extends LinearLayout {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(PhoneNumberInputView.class);
    @BindView(R.id.welcome_wizard_phone) FuzeEditText mPhoneNumberTextView;
    @BindView(R.id.wizard_button_code) FuzeButton mButtonCode;
    private Callback callback;
    private PhoneNumberUtil phoneNumberUtil;
    /**
     * Last number parsed by isCurrentNumberValid; it is overwritten on each validation.
     */
    private Phonenumber.PhoneNumber phoneNumber;

    private CharSequence[] countryNames;
    private List<Country> countries;
    /**
     * Index into countries; 0 means no country has been chosen, since every setter and reader
     * skips positions at or below 0.
     */
    private int selectedCountryPosition = 0;
    /**
     * Last composed "+<code><digits>" string; written by the text watcher and by
     * getPhoneNumberEntered and read by isCurrentNumberValid, so validity reflects the most recent
     * composition.
     */
    private String fullNumber;

    public PhoneNumberInputView(Context context) {
        super(context);
        init(null);
    }

    public PhoneNumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PhoneNumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The keyboard is hidden before the sheet opens; the current "+code" label is handed to the
     * dialog and the chosen position comes back through onCountrySelected.
     */
    private void showCountryPicker() {
        UiUtil.hideInputMethod(mPhoneNumberTextView);

        DefaultCountryBottomSheetDialog.show(UiUtil.getActivityFromContext(getContext()).getSupportFragmentManager(),
                this::onCountrySelected, mButtonCode.getText().toString());
    }

    /**
     * Two boolean style attributes choose the layout, checked in order: phoneInputAddNew wins over
     * phoneInputGuest.
     * With neither set, or with no attrs when built from code, the default layout is used.
     */
    private void init(@Nullable AttributeSet attrs) {
        phoneNumberUtil = PhoneNumberUtil.getInstance();
        countries = new ArrayList<>();
        countryNames = new CharSequence[]{};

        // Stays null when built from code, so both attribute checks below fall through to the
        // default layout.
        TypedArray a = null;
        if (attrs != null) {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.PhoneNumberInputView);
        }

        View view;
        try {
            // phoneInputAddNew selects the add-new layout, phoneInputGuest the guest layout
            if (a != null && a.getBoolean(R.styleable.PhoneNumberInputView_phoneInputAddNew, false)) {
                view = inflate(getContext(), R.layout.add_new_phone_number_input, this);

                View layoutCode = view.findViewById(R.id.wizard_layout_code);
                layoutCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCountryPicker();
                    }
                });
            } else if (a != null && a.getBoolean(R.styleable.PhoneNumberInputView_phoneInputGuest, false)) {
                view = inflate(getContext(), R.layout.phone_number_guest_input, this);

                View layoutCode = view.findViewById(R.id.wizard_button_code);
                layoutCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCountryPicker();
                    }
                });
            } else {
                view = inflate(getContext(), R.layout.phone_number_input, this);

                View layoutCode = view.findViewById(R.id.wizard_button_code);
                layoutCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCountryPicker();
                    }
                });
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if inflation throws.
            if (a != null) {
                a.recycle();
            }
        }

        // Binding needs welcome_wizard_phone and wizard_button_code in whichever layout was
        // inflated; a missing id makes the generated binding throw.
        ButterKnife.bind(this, view);

        AppCompatActivity activity = UiUtil.getActivityFromContext(getContext());

        // Only in landscape: NO_EXTRACT_UI keeps the full-screen extract editor from covering the
        // view, and ACTION_DONE makes the Done key reach the listener below.
        if (UiUtil.isInLandscape(activity)) {
            mPhoneNumberTextView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        }

        mPhoneNumberTextView.addTextChangedListener(textWatcher);
        mPhoneNumberTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done is consumed only when a callback exists and the number is valid; otherwise
                // false lets the default IME handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (callback != null && isCurrentNumberValid()) {
                        callback.onImeActionsDone();
                        return true;
                    }
                }
                return false;
            }
        });

        // Runs last because selecting the initial country writes the "+code" label into the bound
        // button.
        initCountryData(activity);
    }

    private void initCountryData(Context context) {
        String iso = PhoneUtils.getCountryRegionFromPhone(context);

        // With no region from the phone this stays 0, which setSelectedCountryPosition ignores,
        // leaving the label as the layout set it.
        int selectedPosition = selectedCountryPosition;

        if (!TextUtils.isEmpty(iso)) {
            selectedPosition = CountryCodeUtils.Static.findCountrySelectedPositionByISO(iso);
        }

        // Both lists are loaded before the selection is applied, because
        // setSelectedCountryPosition reads countries to build the label.
        countryNames = CountryCodePhoneMatcher.getInstance().getCountryList();
        countries = CountryCodePhoneMatcher.getInstance().getListCountries();
        setSelectedCountryPosition(selectedPosition);
    }

    private void onCountrySelected(int position) {
        setSelectedCountryPosition(position);
        UiUtil.showInputMethod(mPhoneNumberTextView);
        // The text has not changed, so the watcher is invoked directly to recompose fullNumber
        // with the new code and notify the callback.
        textWatcher.afterTextChanged(mPhoneNumberTextView.getText());

    }

    /**
     * Initialised as a field so it already exists when the constructors call init, as field
     * initialisers run right after super() and before init.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips the update when no valid country is selected, leaving fullNumber and the
            // callback untouched.
            if(countries != null && selectedCountryPosition > 0 && selectedCountryPosition < countries.size() &&
                    countries.get(selectedCountryPosition) != null && !TextUtils.isEmpty(countries.get(selectedCountryPosition)
                    .getCountryCode())) {
                // For example code "1" and typed "5550100" give "+15550100".
                fullNumber = "+" + countries.get(selectedCountryPosition)
                        .getCountryCode() + s.toString();
                boolean isValidate = isCurrentNumberValid();
                if (callback != null) {
                    callback.onPhoneNumberChanged(isValidate);
                }
            }
        }
    };

    private boolean isCurrentNumberValid(){
        boolean isGoodNum = false;
        // Empty or unset fullNumber counts as invalid without parsing; a parse failure is logged
        // and also yields false.
        if(!TextUtils.isEmpty(fullNumber)) {
            try {
                // The country's ISO code is passed as the default region for the parser.
                phoneNumber = phoneNumberUtil.parse("+" + fullNumber, countries.get(selectedCountryPosition).getCountryISO());
                isGoodNum = phoneNumberUtil.isValidNumber(phoneNumber);
            } catch (NumberParseException e) {
                logger.debug(logTag, "Failed in validating the phoneNumber inputted by user", e);
            }
        }
        return isGoodNum;
    }

    private void setValueButtonCode(String value) {
        if (mButtonCode != null) {
            mButtonCode.setText(value);
        }
    }

    @OnClick(R.id.wizard_button_code)
    public final void onClickButtonCode() {
        showCountryPicker();
    }

    public FuzeEditText getPhoneNumberEditText() {
        return mPhoneNumberTextView;
    }

    /**
     * Rebuilds fullNumber from the current text when a country is selected, but returns "" instead
     * of a bare "+code" when nothing was typed, and the text as typed when no country is selected.
     */
    public String getPhoneNumberEntered() {
        String inputNumber = mPhoneNumberTextView.getText().toString();
        // With no country the raw text is returned unchanged and fullNumber is not touched.
        if (selectedCountryPosition <= 0) {
            return inputNumber;
        }
        // Also refreshes fullNumber as a side effect, so a later validity check uses this text.
        fullNumber = "+" + countries.get(selectedCountryPosition)
                .getCountryCode() + mPhoneNumberTextView.getText().toString();
        if(inputNumber.isEmpty()) {
            return "";
        }else {
            return fullNumber;
        }
    }

    public int getSelectedCountryPosition() {
        return selectedCountryPosition;
    }

    public boolean isNumberValid(){return isCurrentNumberValid();}

    public void requestEditTextFocus(){
        mPhoneNumberTextView.requestFocus();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCountryCode(String countryCode) {
        int selectedPosition = CountryCodeUtils.Static.findCountrySelectedPositionByCountryCode(countryCode);
        // -1 means the code matched no country, and the selection stays as it was.
        if(selectedPosition != -1) {
            setSelectedCountryPosition(selectedPosition);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled state and focusability are mirrored onto both children so a disabled view cannot
        // take focus or input.
        super.setEnabled(enabled);
        mPhoneNumberTextView.setEnabled(enabled);
        mPhoneNumberTextView.setFocusable(enabled);
        mPhoneNumberTextView.setFocusableInTouchMode(enabled);
        mButtonCode.setEnabled(enabled);
        mButtonCode.setFocusable(enabled);
    }

    public void setPhoneNumber(String text){
        mPhoneNumberTextView.setText(text);
    }

    public void setSelectedCountryPosition(int position) {
        // A position at or beyond the list size is still stored but leaves the button label
        // unchanged.
        if (position > 0) {
            selectedCountryPosition = position;
            if (!countries.isEmpty() && selectedCountryPosition > 0 && selectedCountryPosition < countries.size()) {
                setValueButtonCode("+" + countries.get(selectedCountryPosition).getCountryCode());
            }
        }
    }

    public interface Callback {
        void onPhoneNumberChanged(boolean hasNumberValid);

        void onImeActionsDone();
    }
}
