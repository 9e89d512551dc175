/*
 * Maps contact email and phone types to localized labels, and derives a stable non-negative
 * integer from the client id that is computed once per process and then cached.
 */
package com.valrivio.fuzeapp.util;

import android.content.Context;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.type.contact.EmailType;
import com.valrivio.fuzeapp.domain.type.contact.PhoneType;

public final class ContactDetailsUtils {

    /**
     * -1 marks a value not yet computed; real values come from Math.abs, so they are normally
     * non-negative.
     */
    private static int cachedDeviceId = -1;

    private ContactDetailsUtils() {
    }

    /**
     * Work and home get their own labels, and every other type falls back to the "other" string.
     */
    public static String getEmailString(Context context, EmailType type) {
        switch (type) {
            case work:
                return context.getString(R.string.work);
            case home:
                return context.getString(R.string.home);
            default:
                return context.getString(R.string.lkid_other);
        }
    }

    public static String getPhoneString(Context context, PhoneType type) {
        switch (type) {
            case work:
                return context.getString(R.string.work);
            case home:
                return context.getString(R.string.home);
            case mobile:
                return context.getString(R.string.cell);
            case fax:
                return context.getString(R.string.fax);
            default:
                return context.getString(R.string.lkid_other);
        }
    }

    public static int getDeviceId() {
        if (cachedDeviceId < 0) {
            final String deviceId = SettingManager.getInstance().getGlobalSettings().getClientId();
            // Uses a polynomial hash seeded with 433494437. For client id "a" it is 433494437 * 31
            // + 97, which wraps in int arithmetic to 553425756.
            int hash = 433494437;
            for (int i = 0, len = deviceId.length(); i < len; i++) {
                hash = hash * 31 + deviceId.charAt(i);
            }
            cachedDeviceId = Math.abs(hash);
        }

        return cachedDeviceId;
    }
}
