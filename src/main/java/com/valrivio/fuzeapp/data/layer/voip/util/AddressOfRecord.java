/*
 * Builds a caller record from a SIP address string. The constructor parses the string once with
 * CallerID.parse and stores a name and a formatted number, so the getters only read fields. A
 * missing name becomes the empty string, and an unusable number becomes "-1".
 */
package com.valrivio.fuzeapp.data.layer.voip.util;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.util.PhoneUtils;

public final class AddressOfRecord {

    private String sipUri;
    private String name;
    private String number;

    public AddressOfRecord(String sipUri) {
        this.sipUri = sipUri;

        CallerID callerId = CallerID.parse(sipUri);
        name = extractName(callerId);
        number = extractNumber(callerId);
    }

    private String extractName(CallerID callerID) {
        if (callerID == null || callerID.getName() == null) {
            return "";
        }
        return callerID.getName();
    }

    private String extractNumber(CallerID callerID) {
        if (callerID != null) {
            String data = callerID.getNumber();
            // Private values and values that are not phone numbers become the sentinel "-1"
            // instead of being formatted.
            if (PhoneUtils.isPrivateNumber(data) || !PhoneUtils.isPhoneNumber(data)) {
                return "-1";
            }
            return PhoneUtils.formatPhoneNumber(callerID.getNumber());
        }

        // This line is reached only for a blank sipUri. During construction the number field is
        // still null here, so this returns "-1".
        return number == null ? "-1" : PhoneNumberUtils.formatNumber(number);
    }

    public String getName() {
        return name;
    }

    public String getNameOrNumber() {
        String name = getName();
        // The name is never null, only empty, so an unnamed caller shows the number, which may be
        // "-1".
        if (TextUtils.isEmpty(name)) {
            return getNumber();
        } else {
            return name;
        }
    }

    public String getNumber() {
        return number;
    }

    public String getSipURI() {
        return sipUri;
    }
}
