/*
 * Validates user-entered contact data: email text against Android's built-in address pattern, and
 * phone numbers through libphonenumber using the country code from the global settings as the
 * default region.
 */
package com.valrivio.fuzeapp.data.util;

import android.text.TextUtils;
import android.util.Patterns;

import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public final class ParserUtils {

    private ParserUtils() {
    }

    /**
     * Null or empty input returns false before any matching is attempted.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }

        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * A parse failure yields false. isPossibleNumber judges the length for the region rather than
     * full validity of the number.
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phone = null;
        try {
            phone = phoneNumberUtil.parse(phoneNumber, SettingManager.getInstance().getGlobalSettings().getCountryCode());
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return phone != null && phoneNumberUtil.isPossibleNumber(phone);
    }
}
