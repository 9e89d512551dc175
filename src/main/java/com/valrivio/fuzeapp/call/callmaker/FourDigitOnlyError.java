package com.valrivio.fuzeapp.call.callmaker;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;

/**
 * Warning-level call maker error whose message is read from the four_digit_on string resource when
 * it is constructed.
 */
public class FourDigitOnlyError extends CallMakerError {
    public FourDigitOnlyError() {
        super(FuzeApplication.getContext().getString(R.string.four_digit_on),
                CallMakerError.WARNING_LEVEL);
    }
}
