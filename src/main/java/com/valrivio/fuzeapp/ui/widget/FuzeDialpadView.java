/*
 * Turns presses on a keypad of digit buttons into edits of a formatted phone-number field that
 * lives in a separate container view. Each edit strips the text to raw dial characters and maps
 * the cursor or selection to a count of non-separator characters. It then splices the raw string,
 * reformats it, maps that count back to a cursor index in the new text and notifies the listener.
 * The focus flag and the cursor fields are shared by the key handlers, the text watcher and the
 * paste hook. setDigitContainer must run before keys, backspace, animations or number access work,
 * since it supplies the field, the backspace button and the close layout.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.main.dialpad.PressedDigit;
import com.valrivio.fuzeapp.util.AnimUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class FuzeDialpadView extends RelativeLayout {

    @BindView(R.id.one)
    protected View mOne;

    @BindView(R.id.two)
    protected View mTwo;

    @BindView(R.id.three)
    protected View mThree;

    @BindView(R.id.four)
    protected View mFour;

    @BindView(R.id.five)
    protected View mFive;

    @BindView(R.id.six)
    protected View mSix;

    @BindView(R.id.seven)
    protected View mSeven;

    @BindView(R.id.eight)
    protected View mEight;

    @BindView(R.id.nine)
    protected View mNine;

    @BindView(R.id.zero)
    protected View mZero;

    @BindView(R.id.star)
    protected View mStar;

    @BindView(R.id.pound)
    protected View mPound;

    /**
     * Null until setDigitContainer looks it up in the digit container; initBackspaceButton skips
     * its wiring while it is still null.
     */
    protected ImageButton mBackspaceButton;

    CutCopyPasteEditText phoneNumberEditText;
    View digitContainer;
    View closeLayout;

    /**
     * True while the number field has focus, and set only by onFocusChangePhoneNumber; when false,
     * key presses append and backspace trims the last character, ignoring the cursor.
     */
    private boolean phoneNumberFocused;
    /**
     * Starts true; animateDialpadTableOut returns early unless it is true, and only
     * animateDialpadTableIn sets it back.
     */
    private boolean dialpadOpened;

    private Animation slideInAnimation;

    /**
     * Built once per view for the configured country; applyDigit clears it and replays the whole
     * raw number on every press, so no state carries over between edits.
     */
    private AsYouTypeFormatter asYouTypeFormatter;

    /**
     * Set for the duration of onPaste, so the watcher calls caused by its own setText do not
     * overwrite the cursor values saved from the paste.
     */
    private boolean pasting = false;
    /**
     * Count of dial characters before the point where the last text change began, or -1 when no
     * cursor was set; written by beforeTextChanged.
     */
    private int cursorPosition;
    /**
     * Count of dial characters in the text inserted by the last change; it is added to
     * cursorPosition to put the cursor after pasted characters.
     */
    private int cursorOffset;

    public FuzeDialpadView(final Context context) {
        super(context);
        init();
    }

    public FuzeDialpadView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * With a focused field and a valid cursor, backspace acts at the cursor, removing a selection
     * or the one character before it; otherwise it trims the end of the number.
     */
    private void onBackspace() {
        if (phoneNumberFocused && phoneNumberEditText.getSelectionStart() >= 0) {
            if (phoneNumberEditText.getSelectionStart() != phoneNumberEditText.getSelectionEnd()) {
                deleteSelection();
            } else {
                deletePreviousDigit();
            }
        } else {
            deleteLastDigit();
        }
    }

    /**
     * Both selection ends are mapped to raw counts, so separators inside the selection are
     * ignored; e.g. in "(123) 456" a selection from index 2 to 7 covers raw positions 1 to 4,
     * leaving "1" + "56" with the cursor after the first raw character.
     */
    private void deleteSelection() {
        int selStartIndex = phoneNumberEditText.getSelectionStart();
        int selEndIndex = phoneNumberEditText.getSelectionEnd();
        String phoneNumber = phoneNumberEditText.getText().toString();
        String rawNumber = PhoneNumberUtils.stripSeparators(phoneNumber);

        int rawNumberSelStart = countDigitsBefore(phoneNumber, selStartIndex);
        int rawNumberSelEnd = countDigitsBefore(phoneNumber, selEndIndex);

        rawNumber = rawNumber.substring(0, rawNumberSelStart) + rawNumber.substring(rawNumberSelEnd);

        setNumberAndCursor(rawNumber, rawNumberSelStart);
    }

    private void deleteLastDigit() {
        String phoneNumber = phoneNumberEditText.getText().toString();
        String rawNumber = PhoneNumberUtils.stripSeparators(phoneNumber);

        // Nothing to delete, so the listener is not notified.
        if (rawNumber.length() == 0)
            return;

        rawNumber = rawNumber.substring(0, rawNumber.length() - 1);

        // Going through clearEnteredNumber makes the listener receive an empty string instead of a
        // formatted empty value.
        if (TextUtils.isEmpty(rawNumber)) {
            clearEnteredNumber();
        } else {
            phoneNumberEditText.setText(PhoneNumberUtils.formatNumber(rawNumber));
            notifyNumberChanged(rawNumber);
        }
    }

    /**
     * Shared by the deletion paths: an empty result clears the field and puts the cursor at 0;
     * otherwise the digits are formatted and the cursor is placed after cursorDigitPos raw
     * characters of the new text.
     */
    private void setNumberAndCursor(String digits, int cursorDigitPos) {
        if (TextUtils.isEmpty(digits)) {
            clearEnteredNumber();
            phoneNumberEditText.setSelection(0);
        } else {
            phoneNumberEditText.setText(PhoneNumberUtils.formatNumber(digits));
            phoneNumberEditText.setSelection(getFormattedCursorIndex(phoneNumberEditText.getText().toString(), cursorDigitPos));

            notifyNumberChanged(digits);
        }
    }

    private void deletePreviousDigit() {
        int selStartIndex = phoneNumberEditText.getSelectionStart();
        String phoneNumber = phoneNumberEditText.getText().toString();
        String rawNumber = PhoneNumberUtils.stripSeparators(phoneNumber);

        // A cursor at index 0 has nothing before it to delete.
        if (rawNumber.length() == 0 || selStartIndex == 0)
            return;

        int rawNumberSelStart = countDigitsBefore(phoneNumber, selStartIndex);

        // No digit before the cursor (only separators such as "(")
        if (rawNumberSelStart == 0)
            return;

        // At the end, the characters before the cursor are kept minus the last one; in the middle,
        // the characters after the cursor are appended again.
        if (isCursorAtEnd(phoneNumber)) {
            rawNumber = rawNumber.substring(0, rawNumberSelStart - 1);
        } else {
            rawNumber = rawNumber.substring(0, rawNumberSelStart - 1) + rawNumber.substring(rawNumberSelStart);
        }

        // The cursor lands where the removed character was, one raw position back.
        setNumberAndCursor(rawNumber, rawNumberSelStart - 1);
    }

    /**
     * Runs only once setDigitContainer has found the backspace button: a tap deletes at the cursor
     * and a long press clears the whole number.
     */
    private void initBackspaceButton() {
        if (mBackspaceButton != null) {
            mBackspaceButton.setOnClickListener(this::onBackspaceClick);
            mBackspaceButton.setOnLongClickListener(this::onBackspaceLongClick);
            mOne.setContentDescription("hf_no_number|hf_use_description|One");
            RealWearUtils.setRwContentDescription(mBackspaceButton, R.string.lkid_delete);
        }
    }

    /**
     * A long press on zero enters a plus sign through the same path as any key press.
     */
    private void initZeroLongClick() {
        mZero.setOnLongClickListener(this::onZeroLongClick);
    }

    private void initSpecialButtons() {
        initZeroLongClick();
        initBackspaceButton();
    }

    /**
     * Inserts at a collapsed cursor; with "(123) 456" and the cursor at index 6, digitPosition is
     * 3, so the label goes after "123" and the cursor is asked to land at raw position 4.
     */
    private void insertDigit(PressedDigit pressedDigit) {
        final String phoneNumber = phoneNumberEditText.getText().toString();
        final String rawNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
        String digitData = pressedDigit.getLabel();
        String rawNumberWithDigit;
        int digitPosition;
        digitPosition = countDigitsBefore(phoneNumber,
                phoneNumberEditText.getSelectionStart());

        if (isCursorAtEnd(phoneNumber)) {
            rawNumberWithDigit = rawNumber + digitData;
        } else {
            rawNumberWithDigit = rawNumber.substring(0, digitPosition);
            rawNumberWithDigit += digitData;
            rawNumberWithDigit += rawNumber.substring(digitPosition);
        }
        applyDigit(pressedDigit, rawNumberWithDigit, digitPosition+1);
    }

    /**
     * Appends to the raw number when no cursor applies, passing -1 as the cursor position.
     */
    private void appendDigit(PressedDigit pressedDigit) {
        final String phoneNumber = phoneNumberEditText.getText().toString();
        final String rawNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
        String digitData = pressedDigit.getLabel();
        applyDigit(pressedDigit, rawNumber + digitData, -1);
    }

    /**
     * The whole selection is replaced by the single pressed label, and the cursor goes right after
     * it.
     */
    private void replaceSelectionWithDigit(PressedDigit pressedDigit) {
        final String phoneNumber = phoneNumberEditText.getText().toString();
        final String rawNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
        String digitData = pressedDigit.getLabel();

        int selStartIndex = phoneNumberEditText.getSelectionStart();
        int selEndIndex = phoneNumberEditText.getSelectionEnd();
        int rawNumberSelStart = countDigitsBefore(phoneNumber, selStartIndex);
        int rawNumberSelEnd = countDigitsBefore(phoneNumber, selEndIndex);
        String rawNumberWithDigit = rawNumber.substring(0, rawNumberSelStart)
                + digitData + rawNumber.substring(rawNumberSelEnd);
        applyDigit(pressedDigit, rawNumberWithDigit, rawNumberSelStart + 1);
    }

    /**
     * Counts characters before selectionIndex that are not '-', ' ', '(' or ')', so '+', '*' and
     * '#' count as well; e.g. "(123) 456" with index 6 gives 3. selectionIndex must not exceed the
     * string length.
     */
    private int countDigitsBefore(String phoneNumber, int selectionIndex) {
        int numberOfDigits = 0;
        char charAtIndex;
        for (int i = 0; i < selectionIndex; i++) {
            charAtIndex = phoneNumber.charAt(i);
            if (charAtIndex != '-' && charAtIndex != ' '
                    && charAtIndex != '(' && charAtIndex != ')')
                numberOfDigits++;
        }
        return numberOfDigits;
    }

    /**
     * Compares only the selection end with the text length, so a selection that reaches the end
     * also counts as at the end.
     */
    private boolean isCursorAtEnd(String phoneNumber) {
        return phoneNumberEditText.getSelectionEnd() == phoneNumber.length();
    }

    /**
     * True when the field is unfocused or has no cursor (a negative selection start); key presses
     * then append instead of inserting.
     */
    private boolean isCursorUnset() {
        return !phoneNumberFocused || phoneNumberEditText.getSelectionStart() < 0;
    }

    /**
     * Picks the edit from the cursor state: append with no usable cursor, replace when start and
     * end differ, otherwise insert at the cursor.
     */
    private void pressDigit(PressedDigit pressedDigit) {
        if (isCursorUnset()) {
            appendDigit(pressedDigit);
        } else if (phoneNumberEditText.getSelectionStart() != phoneNumberEditText.getSelectionEnd()) {
            replaceSelectionWithDigit(pressedDigit);
        } else {
            insertDigit(pressedDigit);
        }
    }

    /**
     * Common end of every key press: plays the tone, reformats, rewrites the field, moves the
     * cursor, then notifies the listener first with the raw number and then with the key.
     */
    private void applyDigit(PressedDigit pressedDigit, String rawNumber, int cursorDigitPos) {
        String phoneNumber = "";
        int rawNumberLength = rawNumber.length();

        if (shouldPlayDigitTone()) {
            pressedDigit.playTone();
        }
        // The formatter keeps what it has been fed, so it is cleared and given the whole raw
        // number each time; phoneNumber ends as its output after the last character.
        asYouTypeFormatter.clear();
        if (shouldFormat()) {
            for (int i = 0; i < rawNumberLength; i++) {
                phoneNumber = asYouTypeFormatter.inputDigit(rawNumber.charAt(i));
            }
        }

        // Numbers of four characters or fewer are shown raw; e.g. "1234" stays as typed while
        // "12345" shows the formatter's output.
        phoneNumberEditText.setText((rawNumberLength > 4 && shouldFormat()) ? phoneNumber : rawNumber);
        if (phoneNumberFocused) {
            phoneNumberEditText.setSelection(getFormattedCursorIndex(phoneNumberEditText.getText().toString(), cursorDigitPos));
        }

        notifyNumberChanged(rawNumber);
        if (null != dialpadListener) {
            dialpadListener.onDigitPressed(pressedDigit);
        }
    }

    private void notifyNumberChanged(String rawNumber) {
        if (null != dialpadListener) {
            dialpadListener.onPhoneNumberChanged(rawNumber);
        }
    }

    /**
     * Maps a raw count back to an index in formatted text by walking past separators until the
     * count is used up; e.g. "(123) 456" with 3 returns 4, just after "3". A count beyond the text
     * stops at its length, and zero or negative counts give 0.
     */
    private int getFormattedCursorIndex(String formattedNum, int digitsCount) {
        if (TextUtils.isEmpty(formattedNum))
            return 0;

        int charPosition;
        for (charPosition = 0; digitsCount > 0; charPosition++) {
            if (charPosition >= formattedNum.length()) {
                break;
            }
            char digitAt = formattedNum.charAt(charPosition);
            if (digitAt != '-' && digitAt != ' '
                    && digitAt != '(' && digitAt != ')')
                digitsCount--;
        }
        return charPosition;
    }

    private void onBackspaceClick(View v) {
        onBackspace();
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private boolean onBackspaceLongClick(View view) {
        clearEnteredNumber();
        return true;
    }

    private boolean onZeroLongClick(View view) {
        pressDigit(PressedDigit.PLUS);
        return true;
    }

    private void onStarClick(View view) {
        pressDigit(PressedDigit.STAR);
    }

    private void onPoundClick(View view) {
        pressDigit(PressedDigit.POUND);
    }

    private void onThreeClick(View view) {
        pressDigit(PressedDigit.THREE);
    }

    private void onTwoClick(View view) {
        pressDigit(PressedDigit.TWO);
    }

    private void onOneClick(View view) {
        pressDigit(PressedDigit.ONE);
    }

    private void onFourClick(View view) {
        pressDigit(PressedDigit.FOUR);
    }

    private void onFiveClick(View view) {
        pressDigit(PressedDigit.FIVE);
    }

    private void onSixClick(View view) {
        pressDigit(PressedDigit.SIX);
    }

    private void onSevenClick(View view) {
        pressDigit(PressedDigit.SEVEN);
    }

    private void onEightClick(View view) {
        pressDigit(PressedDigit.EIGHT);
    }

    private void onNineClick(View view) {
        pressDigit(PressedDigit.NINE);
    }

    private void onZeroClick(View view) {
        pressDigit(PressedDigit.ZERO);
    }

    /**
     * Receives each key press, and also the raw number after every change, including clears,
     * deletions and pastes.
     */
    public interface DialpadListener {
        void onDigitPressed(PressedDigit pressedDigit);
        void onPhoneNumberChanged(String number);
    }

    private DialpadListener dialpadListener;

    /**
     * Called from both constructors: inflates the layout from getViewId into this view, binds the
     * key views and picks the formatter for the configured country code, falling back to region
     * "ZZ" if that lookup throws.
     */
    protected void init() {
        inflate(getContext(), getViewId(), this);
        ButterKnife.bind(this);

        phoneNumberFocused = false;
        dialpadOpened = true;

        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        slideInAnimation.setInterpolator(AnimUtils.getInterpolatorEaseIn());

        Animation slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
        slideOutAnimation.setInterpolator(AnimUtils.getInterpolatorEaseOut());

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            asYouTypeFormatter = phoneUtil.getAsYouTypeFormatter(SettingManager.getInstance().getGlobalSettings().getCountryCode());
        } catch (Exception e) {
            asYouTypeFormatter = phoneUtil.getAsYouTypeFormatter("ZZ");
        }
    }

    /**
     * Subclasses can override this and shouldPlayDigitTone to turn off formatting in applyDigit or
     * the key tone.
     */
    protected boolean shouldFormat() {
        return true;
    }

    protected boolean shouldPlayDigitTone() {
        return true;
    }

    /**
     * A subclass may supply another layout, but it must still hold the twelve bound key ids.
     */
    public int getViewId() {
        return R.layout.dialpad_view;
    }

    /**
     * Called from setDigitContainer: labels the ten number keys and their letter lines, hiding
     * that line on one, then sets a click handler per key before the long-press and backspace
     * wiring.
     */
    public void hookUpDialPadButtons() {
        ((TextView)mOne.findViewById(R.id.dial_number_text)).setText(R.string.one);
        mOne.findViewById(R.id.dial_t9_text).setVisibility(View.GONE);
        mOne.setOnClickListener(this::onOneClick);
        RealWearUtils.setRwContentDescription(mOne, R.string.one);

        ((TextView)mTwo.findViewById(R.id.dial_number_text)).setText(R.string.two);
        ((TextView)mTwo.findViewById(R.id.dial_t9_text)).setText(R.string.abc);
        mTwo.setOnClickListener(this::onTwoClick);
        RealWearUtils.setRwContentDescription(mTwo, R.string.two);

        ((TextView)mThree.findViewById(R.id.dial_number_text)).setText(R.string.three);
        ((TextView)mThree.findViewById(R.id.dial_t9_text)).setText(R.string.def);
        mThree.setOnClickListener(this::onThreeClick);
        RealWearUtils.setRwContentDescription(mThree, R.string.three);

        ((TextView)mFour.findViewById(R.id.dial_number_text)).setText(R.string.four);
        ((TextView)mFour.findViewById(R.id.dial_t9_text)).setText(R.string.ghi);
        mFour.setOnClickListener(this::onFourClick);
        RealWearUtils.setRwContentDescription(mFour, R.string.four);

        ((TextView)mFive.findViewById(R.id.dial_number_text)).setText(R.string.five);
        ((TextView)mFive.findViewById(R.id.dial_t9_text)).setText(R.string.jkl);
        mFive.setOnClickListener(this::onFiveClick);
        RealWearUtils.setRwContentDescription(mFive, R.string.five);

        ((TextView)mSix.findViewById(R.id.dial_number_text)).setText(R.string.six);
        ((TextView)mSix.findViewById(R.id.dial_t9_text)).setText(R.string.mno);
        mSix.setOnClickListener(this::onSixClick);
        RealWearUtils.setRwContentDescription(mSix, R.string.six);

        ((TextView)mSeven.findViewById(R.id.dial_number_text)).setText(R.string.seven);
        ((TextView)mSeven.findViewById(R.id.dial_t9_text)).setText(R.string.pqrs);
        mSeven.setOnClickListener(this::onSevenClick);
        RealWearUtils.setRwContentDescription(mSeven, R.string.seven);

        ((TextView)mEight.findViewById(R.id.dial_number_text)).setText(R.string.eight);
        ((TextView)mEight.findViewById(R.id.dial_t9_text)).setText(R.string.tuv);
        mEight.setOnClickListener(this::onEightClick);
        RealWearUtils.setRwContentDescription(mEight, R.string.eight);

        ((TextView)mNine.findViewById(R.id.dial_number_text)).setText(R.string.nine);
        ((TextView)mNine.findViewById(R.id.dial_t9_text)).setText(R.string.wxyz);
        mNine.setOnClickListener(this::onNineClick);
        RealWearUtils.setRwContentDescription(mNine, R.string.nine);

        ((TextView)mZero.findViewById(R.id.dial_number_text)).setText(R.string.zero);
        ((TextView)mZero.findViewById(R.id.dial_t9_text)).setText(R.string.plus);
        mZero.setOnClickListener(this::onZeroClick);
        RealWearUtils.setRwContentDescription(mZero, R.string.zero);

        mStar.setOnClickListener(this::onStarClick);
        mStar.setContentDescription("hf_no_number|hf_use_description|Star");
        mPound.setOnClickListener(this::onPoundClick);
        mPound.setContentDescription("hf_no_number|hf_use_description|Pound");

        initSpecialButtons();
    }

    //region public methods

    public void disabledEditTextClick() {
        // Does nothing until setDigitContainer has supplied the field.
        if (phoneNumberEditText != null) {
            phoneNumberEditText.setClickable(false);
        }
    }

    /**
     * Releases the tone of each of the thirteen key values used by this view, plus included.
     */
    public void destroy() {
        PressedDigit.ONE.releaseTone();
        PressedDigit.TWO.releaseTone();
        PressedDigit.THREE.releaseTone();
        PressedDigit.FOUR.releaseTone();
        PressedDigit.FIVE.releaseTone();
        PressedDigit.SIX.releaseTone();
        PressedDigit.SEVEN.releaseTone();
        PressedDigit.EIGHT.releaseTone();
        PressedDigit.NINE.releaseTone();
        PressedDigit.ZERO.releaseTone();
        PressedDigit.PLUS.releaseTone();
        PressedDigit.POUND.releaseTone();
        PressedDigit.STAR.releaseTone();
    }

    /**
     * Gives the same raw form that the listener receives.
     */
    public final String getPhoneNumber() {
        return PhoneNumberUtils.stripSeparators(phoneNumberEditText.getText().toString());
    }

    public void setCursorAtEnd() {
        phoneNumberEditText.setSelection(phoneNumberEditText.getText().length());
    }

    /**
     * Slides the digit container back to its resting place, and this view too in portrait, then
     * re-enables input, hides the close layout and restores the erase icon; it has no guard, so it
     * also runs when already open.
     */
    public final void animateDialpadTableIn() {
        if (!UiUtil.isInLandscape(getContext())) {
            animate().translationY(0);
            startAnimation(slideInAnimation);
        }
        digitContainer.animate().translationY(0);
        digitContainer.startAnimation(slideInAnimation);

        setVisibility(View.VISIBLE);
        phoneNumberEditText.setEnabled(true);
        mBackspaceButton.setEnabled(true);
        closeLayout.setVisibility(View.GONE);

        dialpadOpened = true;
        mBackspaceButton.setImageResource(R.drawable.dialer_erase_button);
    }

    /**
     * Returns at once when already closed, so repeated calls do not start the animation again.
     */
    public final void animateDialpadTableOut() {
        if (!dialpadOpened) {
            return;
        }

        dialpadOpened = false;

        // In landscape only the digit container moves down, by its landscape height; in portrait
        // this view and the container move together by the table height minus the bottom
        // navigation height.
        if (UiUtil.isInLandscape(getContext()))
            digitContainer.animate().translationY(getContext().getResources().getDimensionPixelSize(R.dimen.dialpad_digit_container_land_height));
        else {
            float animateTo = getContext().getResources().getDimensionPixelSize(R.dimen.dialpad_table_height) - getContext().getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_height);

            ObjectAnimator dialpadAnimation = ObjectAnimator.ofFloat(this, "translationY", animateTo);
            ObjectAnimator digitContainerAnimation = ObjectAnimator.ofFloat(digitContainer, "translationY", animateTo);

            AnimatorSet animationSet = new AnimatorSet();
            animationSet.playTogether(dialpadAnimation, digitContainerAnimation);
            animationSet.start();
        }

        // While closed, input and backspace are disabled and the backspace button shows an expand
        // icon instead of the erase icon.
        phoneNumberEditText.setEnabled(false);
        mBackspaceButton.setEnabled(false);
        closeLayout.setVisibility(View.VISIBLE);

        mBackspaceButton.setImageResource(R.drawable.ic_navigation_expand_less);
    }

    public final void setDigitListener(DialpadListener listener) {
        dialpadListener = listener;
    }

    /**
     * Must be called before the view is used: finds the field, backspace button and close layout
     * in the container, keeps the soft keyboard off on focus, tracks focus for cursor-aware edits,
     * installs the paste bookkeeping and wires the keys.
     */
    public void setDigitContainer(View container) {
        digitContainer = container;

        phoneNumberEditText = digitContainer.findViewById(R.id.phone_number);
        mBackspaceButton = digitContainer.findViewById(R.id.backspace_btn);
        closeLayout = digitContainer.findViewById(R.id.close_layout);

        phoneNumberEditText.setShowSoftInputOnFocus(false);
        phoneNumberEditText.setOnTouchListener(this::onTouchPhoneNumber);
        phoneNumberEditText.setOnFocusChangeListener(this::onFocusChangePhoneNumber);

        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped during onPaste so the values saved for the paste survive its own
                // setText.
                if (pasting) {
                    return;
                }

                if (isCursorUnset()) {
                    cursorPosition = -1;
                } else {
                    // Saves the raw position where the change starts, so a paste can place the
                    // cursor relative to the characters before it.
                    CharSequence beginning = s.subSequence(0, start);
                    cursorPosition = countDigitsBefore(beginning.toString(), beginning.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (pasting) {
                    return;
                }

                // Counts the dial characters in the inserted text; e.g. pasting "45" at raw
                // position 1 gives a cursor target of 1 + 2 = 3.
                CharSequence changed = s.subSequence(start, start+count);
                cursorOffset = countDigitsBefore(changed.toString(), changed.length());
            }
        });

        phoneNumberEditText.setOnCutCopyPasteListener(new CutCopyPasteEditText.OnCutCopyPasteListener() {
            @Override
            public void onCut() {

            }

            @Override
            public void onCopy() {

            }

            // Reads the field as it stands, reduces it to raw characters and reformats all of it,
            // then puts the cursor after the pasted characters, or at the end if no cursor was
            // saved.
            @Override
            public void onPaste() {
                pasting = true;

                String numbersOnly = PhoneNumberUtils.stripSeparators(phoneNumberEditText.getText().toString());
                if (TextUtils.isEmpty(numbersOnly))
                    clearEnteredNumber();
                else {
                    phoneNumberEditText.setText(PhoneNumberUtils.formatNumber(numbersOnly));
                    notifyNumberChanged(numbersOnly);

                    if (cursorPosition < 0) {
                        setCursorAtEnd();
                    } else {
                        phoneNumberEditText.setSelection(getFormattedCursorIndex(phoneNumberEditText.getText().toString(), cursorPosition + cursorOffset));
                    }
                }

                pasting = false;
            }
        });

        hookUpDialPadButtons();
    }

    public void onFocusChangePhoneNumber(View v, boolean hasFocus) {
        phoneNumberFocused = hasFocus;
    }

    /**
     * Passes the touch on so the field still moves its cursor and selection, then hides any soft
     * keyboard; returning true keeps the event from other handlers.
     */
    public boolean onTouchPhoneNumber(View v, MotionEvent event) {
        v.onTouchEvent(event);
        InputMethodManager mgr = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        return true;
    }

    /**
     * Notifies the listener with an empty string, unlike setPhoneNumber, which only sets the text.
     */
    public final void clearEnteredNumber() {
        phoneNumberEditText.setText("");
        notifyNumberChanged("");
    }

    public boolean isDialpadOpened() {
        return dialpadOpened;
    }

    /**
     * Writes the text as given, with no formatting and no listener call.
     */
    public final void setPhoneNumber(String phone) {
        phoneNumberEditText.setText(phone);
    }
    //endregion
}
