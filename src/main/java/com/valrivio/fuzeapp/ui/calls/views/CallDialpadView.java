/*
 * A dial pad for use during a call. It tints the digit, letter, star, pound and backspace controls
 * grey, turns off the local digit tone and supplies its own layout. Both constructors apply the
 * tint.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeDialpadView;

import java.util.Arrays;

public class CallDialpadView extends FuzeDialpadView {

    public CallDialpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintDialpadText();
    }

    public CallDialpadView(Context context) {
        super(context);
        tintDialpadText();
    }

    private void tintDialpadText() {
        setDigitContainer(this);
        int grey1 = getContext().getResources().getColor(R.color.grey1);
        mBackspaceButton.setColorFilter(grey1);
        // Letter text is tinted only on the ten digit keys; star and pound get number text only.
        for (View button : Arrays.asList(mOne, mTwo, mThree, mFour, mFive, mSix, mSeven, mEight, mNine, mZero)) {
            ((TextView)button.findViewById(R.id.dial_number_text)).setTextColor(grey1);
            ((TextView)button.findViewById(R.id.dial_t9_text)).setTextColor(grey1);
        }
        ((TextView)mStar.findViewById(R.id.dial_number_text)).setTextColor(grey1);
        ((TextView)mPound.findViewById(R.id.dial_number_text)).setTextColor(grey1);
    }

    @Override
    protected final boolean shouldPlayDigitTone() {
        // No local tone; in CallDialerDialogFragment each press goes out as DTMF instead.
        return false;
    }

    @Override
    public int getViewId() {
        // Returns the call-specific layout in place of the parent's.
        return R.layout.call_dialpad_view;
    }
}
