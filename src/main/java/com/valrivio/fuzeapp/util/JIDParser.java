/*
 * Builds JIDs from user identifiers: a value that already contains the IM or SMS suffix is
 * returned unchanged, and any other value is treated as a phone number. If PhoneUtils gives an
 * E.164 form such as +15551234567, the result is 15551234567 followed by SMS_SUFFIX. If no E.164
 * form is found, the input comes back unchanged.
 */
package com.valrivio.fuzeapp.util;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.util.PhoneUtils;

/**
 * Utility class for building and inspecting user JIDs
 */
public class JIDParser
{
    public final static String IM_SUFFIX = "@im.messaging.example";
    public final static String SMS_SUFFIX = "@sms.messaging.example";

    private JIDParser() {}

    public static String getUserJID(String userJID)
    {
        if (!isSmsSuffixed(userJID) && !isImSuffixed(userJID))
        {
            String e_164FormattedNumber = PhoneUtils.getE164Number(userJID);

            if (!TextUtils.isEmpty(e_164FormattedNumber))
            {
                userJID = e_164FormattedNumber.replace("+", "") + SMS_SUFFIX;
            }
        }

        return userJID;
    }

    public static boolean isImSuffixed(final String targetWithSuffix)
    {
        // Matches the suffix anywhere in the string; null or empty input gives false.
        return !TextUtils.isEmpty(targetWithSuffix) && targetWithSuffix.contains(IM_SUFFIX);
    }

    public static boolean isSmsSuffixed(final String targetWithSuffix)
    {
        return !TextUtils.isEmpty(targetWithSuffix) && targetWithSuffix.contains(SMS_SUFFIX);
    }
}
