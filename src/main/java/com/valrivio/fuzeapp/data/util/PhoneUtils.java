package com.valrivio.fuzeapp.data.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

/**
 * Utility methods related to phone numbers.
 */
public final class PhoneUtils {

    public static final String WIRELESS_CALLER = "WIRELESS CALLER";
    /**
     * normalizeNumber returns this same "-1" for every private number, and getE164Number passes it
     * through unchanged.
     */
    public static final String PRIVATE_PHONE_NUMBER = "-1";

    public static final String SINGLE = "single";
    public static final String INSTITUTION = "institution";

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("PhoneUtils");

    /**
     * Well-known phone numbers which need to be handled differently than a regular number.
     */
    private static final List<String> privateNumbers = Arrays.asList(
            PRIVATE_PHONE_NUMBER,
            "1",
            "-2",
            "anonymous",
            "+anonymous",
            "restricted",
            "+1restricted");

    private static final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    /**
     * Matching is exact. isPrivateNumber lowercases its input before checking this list and
     * privateNumbers, so entries must stay lowercase. Direct callers of isUnavailableNumber get no
     * lowercasing.
     */
    private static final List<String> unavailableNumbers = Arrays.asList(
            "unknown",
            "+unknown",
            "unavailable",
            "+unavailable");

    private PhoneUtils() {}

    /**
     * Empty input gives "", and input that cannot be formatted is returned unchanged. The output
     * keeps the input's prefix style: "00" input stays "00", "+" input stays "+", and unprefixed
     * input gets no "+".
     */
    public static String formatPhoneNumber(String number) {
        if(TextUtils.isEmpty(number))
            return "";

        boolean hasPreffix = PhoneUtils.hasPrefix(number);

        String numberToFormat = number;
        // The "00" international prefix is rewritten to "+" so the formatter sees an international
        // number, e.g. "0044..." becomes "+44...". It is restored further down.
        if (hasPreffix && number.startsWith("00")) {
            numberToFormat = number.replaceFirst("00", "+");
        }
        String formatted;
        // "ZZ" is the unknown-region code. It stays in use when the settings lookup throws.
        String compatibleCountryCode = "ZZ";

        try {
            compatibleCountryCode = SettingManager.getInstance().getGlobalSettings().getCountryCode();
        } catch (Exception e) {
            logger.error(logTag, "Cannot get device country code");
        }

        // PhoneNumberUtils.formatNumber returns null when it cannot format the number, which the
        // empty check below catches.
        formatted = PhoneNumberUtils.formatNumber(numberToFormat, compatibleCountryCode);

        if(TextUtils.isEmpty(formatted))
            return number;

        if (!hasPreffix) {
            if (formatted.startsWith("+")) {
                formatted = formatted.replaceFirst("[ + PHONE_PREFIX_PLUS + ]", "");
            }
        } else {
            // For example, input "0044..." formatted as "+44 ..." comes back as "00 44 ...".
            if (number.startsWith("00") && !formatted.startsWith("00")) {
                if (formatted.startsWith("+")) {
                    formatted = formatted.replaceFirst("[+]", "00 ");
                } else {
                    formatted = "00 " + formatted;
                }
            } else if (number.startsWith("+") && !formatted.startsWith("+")) {
                if (formatted.startsWith("00")) {
                    formatted = formatted.replaceFirst("00", "+");
                } else {
                    formatted = "+" + formatted;
                }
            }
        }

        return formatted;
    }

    /**
     * Format a phone number into the E164 format.
     * @param phoneNumber the phone number to format
     * @param countryCode the 2 letter format of the country the phone number belongs to
     */
    public static String formatPhoneNumberToE164(String phoneNumber, String countryCode) {
        String formattedNumber;
        // Null or empty input is returned as it is, not as null. An empty country code also
        // returns the number untouched.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(countryCode)) {
            return phoneNumber;
        }
        try {
            // Digit-only input of up to 7 characters returns null, e.g. "1234".
            if (TextUtils.isDigitsOnly(phoneNumber) && phoneNumber.length() <= 7) {
                // Short digit-only numbers are not formatted
                return null;
            }
            // The retry treats digits that already include a country code as international, e.g.
            // "4420..." is tried as "+4420...". The reassigned value is what gets parsed below. If
            // it still fails, the result is null.
            if (!phoneNumberUtil.isPossibleNumber(phoneNumber, countryCode)) {
                phoneNumber = "+".concat(phoneNumber);
                if (!phoneNumberUtil.isPossibleNumber(phoneNumber, countryCode)) {
                    return null;
                }
            }
            Phonenumber.PhoneNumber number = phoneNumberUtil.parse(phoneNumber, countryCode);
            formattedNumber =
                    phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        }
        catch (NumberParseException e) {
            formattedNumber = null;
        }
        return formattedNumber;
    }

    /**
     * Get a phone number's country code.
     *
     * @param number A phone number
     * @return integer country code
     */
    public static int getCountryCode(String number) {
        int result;
        Phonenumber.PhoneNumber phoneNumber = PhoneUtils.getPhoneNumberObject(number);
        if (phoneNumber != null) {
            result = phoneNumber.getCountryCode();
        }
        else {
            // -1 whenever getPhoneNumberObject returns null.
            result = -1;
        }
        return result;
    }

    /**
     * Get a rational guess about the country or region that is most likely
     * the country or region used as a default when none is known.
     */
    @SuppressLint("MissingPermission")
    public static String getCountryRegionFromPhone(Context context) {
        TelephonyManager telephonyManager = null;
        // Without the phone-number permission the manager stays null, so the SIM and network steps
        // are skipped and the locale decides.
        if (hasPhoneStatePermission(context)) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        String countryRegion = null;
        if (telephonyManager != null) {
            String phoneNumber = telephonyManager.getLine1Number();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // A line number made only of zeros, e.g. "0000000000", is treated as not set.
                if (!phoneNumber.matches("^0*$")) {
                    countryRegion = PhoneUtils.toCanonicalNumber(phoneNumber);
                }
            }
        }

        // Fallback order: SIM line number, then network ISO, then configuration locale, then
        // default locale. The result is uppercased, and null is returned only when all are empty.
        if (TextUtils.isEmpty(countryRegion)) {
            // SIM is not ready. Try to use NETWORK.
            countryRegion = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
            if (TextUtils.isEmpty(countryRegion)) {
                // NETWORK is not ready. Use locale
                countryRegion = context.getResources().getConfiguration().locale.getCountry();
                if (TextUtils.isEmpty(countryRegion)) {
                    countryRegion = Locale.getDefault().getCountry();
                }
            }
        }
        if (!TextUtils.isEmpty(countryRegion)) {
            // return country region ISO code
            return countryRegion.toUpperCase();
        }

        return null;
    }

    /**
     * Get the country code from the device APIs if present. If null, use the country code from the
     * global settings.
     *
     * @param context the context to pass into the libphonenumber library to parse the number
     * @return The country code from the user's sim card or their global settings
     */
    public static String getDeviceCountryCode(Context context) {
        Phonenumber.PhoneNumber devicePhoneNumber = PhoneUtils.getDevicePhoneNumber(context);
        if (devicePhoneNumber != null && devicePhoneNumber.getCountryCode() >= 0) {
            return String.valueOf(devicePhoneNumber.getCountryCode());
        } else {
            SettingManager settingManager = SettingManager.getInstance();
            return String.valueOf(phoneNumberUtil.getCountryCodeForRegion(settingManager.getGlobalSettings().getCountryCode()));
        }
    }

    /**
     * Get a phone number's national number.
     *
     * See {@link #getDevicePhoneNumber}
     * See {@link #getDeviceCountryCode}
     *
     * @param context used to read the number to create an E164 formatted caller ID
     * @return the national number (NSN)
     */
    public static String getDeviceNationalNumber(Context context) {
        // When the device number cannot be turned into a phone-number object, the E164 string is
        // returned instead. That follows formatPhoneNumberToE164's rules, so it may be null or the
        // raw input.
        String endPointMobileNumber = PhoneUtils.readMobileNumberFromDevice(context);
        Phonenumber.PhoneNumber number = getDevicePhoneNumber(context);
        if (number != null) {
            return String.valueOf(number.getNationalNumber());
        }
        return PhoneUtils.formatPhoneNumberToE164(endPointMobileNumber,
                SettingManager.getInstance().getGlobalSettings().getCountryCode());
    }

    /**
     * Get the phone number object from the device APIs.
     *
     * @param context the context to pass into the libphonenumber library to parse the number
     * @return The phone number object (representing the user's mobile number)
     */
    public static Phonenumber.PhoneNumber getDevicePhoneNumber(Context context) {
        // The device number is first normalized to E164 using the settings country code and only
        // then turned into an object.
        String formattedEndPointMobileNumber =
                PhoneUtils
                        .formatPhoneNumberToE164(PhoneUtils.readMobileNumberFromDevice(context),
                                SettingManager
                                        .getInstance().getGlobalSettings().getCountryCode());
        return PhoneUtils.getPhoneNumberObject(formattedEndPointMobileNumber);
    }

    public static String getE164Number(String number) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        String formattedNumber = null;

        if (TextUtils.isEmpty(number)) {
            return null;
        }
        try {
            String region;
            // A leading "+" carries its own country code, so no region is passed. "-1" is the
            // private-number marker and goes back verbatim.
            if (number.startsWith("+")) {
                // Don't use region code when starting with +
                region = "";
            } else if ("-1".equals(number)) {
                return number;
            } else {
                region = SettingManager.getInstance().getGlobalSettings().getCountryCode();
            }
            Phonenumber.PhoneNumber phoneNumber =
                    phoneNumberUtil.parse(number, region);
            formattedNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            if (!phoneNumberUtil.isPossibleNumber(phoneNumber)) {
                formattedNumber = null;
            }
        }
        catch (NumberParseException e) {
            // On a parse failure the result stays null.
            logger.error(logTag, "Error converter E164: "+number, e);
        }
        return formattedNumber;
    }

    public static String getNumberLocation(String number) {

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;

        try {
            // Parse the String into PhoneNumber object.
            phoneNumber = phoneUtil.parse(number, "");
            String nationalFormat = phoneUtil.getRegionCodeForNumber(phoneNumber);
            // A number that is valid in no region (such as +1 555-010-xxxx) has no region of its
            // own: its country code's main region names it.
            if (nationalFormat == null) {
                nationalFormat = phoneUtil.getRegionCodeForCountryCode(phoneNumber.getCountryCode());
            }

            // Describe the number's location in the language of the default locale.
            PhoneNumberOfflineGeocoder prefixMapper = PhoneNumberOfflineGeocoder.getInstance();

            String location = prefixMapper.getDescriptionForNumber(phoneNumber, Locale.getDefault());
            // The result has the shape "location, nationalFormat", or nationalFormat alone where
            // the number has no known location. "" is returned if parsing throws.
            return TextUtils.isEmpty(location) ? nationalFormat : location+", "+nationalFormat;
        } catch (NumberParseException e) {
            logger.error(logTag, "Error parsing number location");
        }
        return "";
    }
    /**
     * @param from Presence received from.
     * @return phone without the sms domain
     */
    public static String getPhoneNumberFromJID(String from) {
        if (from != null) {

            // Only returns a value when the domain follows at least one character. A JID starting
            // with the domain gives null, as does a JID without it.
            int indexOf = from.indexOf("@sms.chat.example");
            if (indexOf > 0) {
                return from.substring(0, indexOf);
            }
        }

        return null;
    }

    public static String getPhoneNumberFromShema(String schema) {
        return schema.replaceFirst("tel:*\\/*", "")
                .replaceFirst("sip:*\\/*", "")
                .replace(" ","")
                .replaceFirst("fuze:*\\/*", "");
    }

    public static Phonenumber.PhoneNumber getPhoneNumberObject(String number) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            // Parse failures are logged at info level and give null.
            phoneNumber = phoneNumberUtil.parse(number, "");
        }
        catch (NumberParseException e) {
            logger.info(logTag, "NumberParseException was thrown when getting the " +
                    "country code of a phone number: " + e.toString());
        }
        return phoneNumber;
    }

    public static String getPrivateNumberText(String callerId) {

        // Only exact-case unavailable markers get the unavailable text. Everything else, including
        // "Unknown", gets the private-number text.
        return isUnavailableNumber(callerId) ? FuzeApplication.getContext().getString(R.string.fuzeloc_generic_unavailable) : FuzeApplication.getContext().getString(R.string.private_number_call);
    }

    /**
     * Returns if phone number has region prefix
     * @param number the phone number
     * @return true if the number starts with "+" or "00"
     */
    public static boolean hasPrefix(String number) {
        // number must not be null.
        return (number.startsWith("+"))
                || number.startsWith("00");
    }

    public static boolean isPhoneNumber(String number) {
        if (number == null || number.isEmpty()) {
            return false;
        }

        char[] chars = number.toCharArray();
        for(int i = 0; i < chars.length; i++){
            // Any non-dialable character makes the result false. For example, "555-1234" is false
            // because of the dash.
            if(!PhoneNumberUtils.isDialable(chars[i]))
                return false;
        }

        return true;
    }

    public static boolean isPrivateNumber(String number) {
        // A null or empty number counts as private.
        if (TextUtils.isEmpty(number)) {
            // If the number passed in is null or empty, then it is a private number
            return true;
        }

        String lowerNumber = number.toLowerCase();
        return privateNumbers.contains(lowerNumber) || isUnavailableNumber(lowerNumber);
    }

    /**
     * Check that the SIM is supporting at least one service
     * @param context
     * @return true if the SIM is supporting at least one service or false otherwise
     */
    public static boolean isSimSupport(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // False without the telephony feature, or when the SIM is absent or in an unknown state.
        return tm != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY) && (tm.getSimState()!= TelephonyManager.SIM_STATE_ABSENT && tm.getSimState()!= TelephonyManager.SIM_STATE_UNKNOWN) ;
    }

    public static boolean isSimSupportingData(Context context){
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than DATA_DISCONNECTED counts as supporting data, including connecting
        // and suspended.
        return tm != null && tm.getDataState() != TelephonyManager.DATA_DISCONNECTED;
    }

    /**
     * Check that the SIM is supporting Voice
     * @param context
     * @return true if the SIM is supporting Voice or false otherwise
     */
    @SuppressLint("NewApi")
    public static boolean isSimSupportingVoice(Context context) {
        // isVoiceCapable needs API 22, which is why NewApi is suppressed. Older devices fall back
        // to the SIM-state check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.isVoiceCapable();
        }else {
            return isSimSupport(context);
        }
    }

    public static boolean isStarCodeNumber(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.startsWith("*");
    }

    public static boolean isUnavailableNumber(String phoneNumber) {
        return unavailableNumbers.contains(phoneNumber);
    }

    /**
     * Removes all non-dialable characters from the string
     *
     * @param str string to be formatted.
     * @return formatted string.
     */
    public static String normalizeDialableCharsOnly(String str) {
        // str must not be null.
        StringBuilder ret = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (PhoneNumberUtils.isDialable(c)) {
                ret.append(c);
            }
        }
        return ret.toString();
    }

    /**
     * Normalize a phone number keeping only decimal digits and a leading plus sign.
     * Letters are converted to their keypad digits.
     */
    public static String normalizeNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        // Private numbers collapse to "-1" before digit extraction, e.g. "Anonymous" gives "-1".
        if(isPrivateNumber(number)) {
            return "-1";
        }

        StringBuilder sb = new StringBuilder();
        int len = number.length();
        for (int i = 0; i < len; i++) {
            char c = number.charAt(i);
            // Character.digit() supports ASCII and Unicode digits (fullwidth, Arabic-Indic, etc.)
            int digit = Character.digit(c, 10);
            if (digit != -1) {
                sb.append(digit);
            } else if (sb.length() == 0 && c == '+') {
                sb.append(c);
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                // On the first letter, the whole original input is converted by keypad mapping and
                // normalized again. "1-800-FLOWERS" gives "18003569377". The converted string has
                // no letters left, so this recurses at most once.
                return normalizeNumber(PhoneNumberUtils.convertKeypadLettersToDigits(number));
            }
        }
        return sb.toString();
    }

    @SuppressLint("MissingPermission")
    public static String readMobileNumberFromDevice(Context context) {
        if (!hasPhoneStatePermission(context)) {
            return null;
        }
        TelephonyManager tmgr =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return   tmgr != null ?
                tmgr.getLine1Number() : null;
    }

    @SuppressLint("MissingPermission")
    public static String readVoicemailNumberFromDevice(Context context) {
        if (!PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            return null;
        }
        TelephonyManager tmgr =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tmgr != null ?
                tmgr.getVoiceMailNumber() : null;
    }

    private static boolean hasPhoneStatePermission(Context context) {
        boolean hasPermission;
        // Oreo and later check READ_PHONE_NUMBERS, and earlier versions check READ_PHONE_STATE.
        // The MissingPermission suppressions on the readers rely on this gate.
        if (SdkUtils.hasOreo()) {
            hasPermission =  PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_PHONE_NUMBERS);
        }else {
            hasPermission = PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
        }
        return hasPermission;
    }

    private static String toCanonicalNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        String canonicalNumber;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber number =
                    phoneNumberUtil.parse(phoneNumber, null);
            canonicalNumber = phoneNumberUtil.getRegionCodeForNumber(number);
        }
        catch (NumberParseException e) {
            canonicalNumber = null;
        }

        if (canonicalNumber == null) {
            return null;
        }

        return  canonicalNumber;
    }
}
